/*
 * Keeps a subscribe list as a LoadState StateFlow that starts at Loading, plus a red-point
 * SharedFlow. The first load starts at construction. A refresh replaces the state, and paging
 * appends successful data. clearRedPoint rewrites every entry with isNewPost set to false.
 */
package dorvelio

import app.community.LoadState as SubscribeListUIState
import app.remote.source.UserStatusSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SubscribeListViewModel(val repo: UserStatusSource) : ViewModel() {

  private val listState: MutableStateFlow<SubscribeListUIState> = MutableStateFlow(SubscribeListUIState.Loading)

  val listFlow=listState as StateFlow<SubscribeListUIState>

  private val redPointFlow = MutableSharedFlow<Boolean>()

  val redPoint: SharedFlow<Boolean>
    get() = redPointFlow

  init {
    loadSubscribeList()
  }

  fun clearRedPoint() {
    viewModelScope.launch(Dispatchers.Main) {
      val value = listState.value
      // Any non-Success state, Loading included, is treated as an empty list, so the state becomes
      // Success with no entries.
      val list = if (value is SubscribeListUIState.Success) value.data else emptyList()
      listState.value = SubscribeListUIState.Success(list.map { it.copy(isNewPost = false)})
    }
  }

  fun loadSubscribeList(isRefresh: Boolean = true) {
    viewModelScope.launch(Dispatchers.Main) {
      val result = repo.fetchUserStatus(isRefresh)
      // The red-point signal is true after every fetch, whatever the result.
      redPointFlow.emit(true)
      if (isRefresh) {
        // On a refresh, any result replaces the state, including a non-Success one.
        listState.value = result
      } else {
        val value = listState.value
        val list = if (value is SubscribeListUIState.Success) value.data else emptyList()
        // A page that is not Success is ignored, and the current state is kept.
        if (result is SubscribeListUIState.Success) {
          listState.value = SubscribeListUIState.Success(list + result.data)
        }
      }
    }
  }
}
