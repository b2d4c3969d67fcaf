/*
 * Keeps the UI state for one target's exclusive space: the space bean and its post list, exposed
 * as read-only StateFlows, plus SharedFlows for refresh progress and welcome text. Construction
 * registers the instance on the event bus and starts both loads, and onCleared unregisters it.
 * Event-bus callbacks either reload both or forward welcome text. Every update runs in
 * viewModelScope on the Main dispatcher.
 */
package dorvelio

import app.community.ExclusivePostBean
import app.community.ExclusiveSpaceBean
import app.remote.source.ResourceRepository
import app.base.EventBusUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.Subscribe as l_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import event.WelcomeEditEvent as CompletionCallback
import live.customer.CustomerChatBase

class ExclusiveSpaceViewModel(val targetId: String, val repo: ResourceRepository) : ViewModel() {

  private val exclusiveSpaceState: MutableStateFlow<ExclusiveSpaceBean?> = MutableStateFlow(null)

  // first：是否为刷新得到的完整列表；second：帖子列表
  private val postsState: MutableStateFlow<Pair<Boolean, List<ExclusivePostBean>?>> = MutableStateFlow(Pair(true, null))

  /**
   * A SharedFlow with no replay: a value emitted while nothing is collecting is dropped, so late
   * collectors never see earlier refresh signals.
   */
  private val refreshFlow = MutableSharedFlow<Boolean>()

  private val welcomeUpdateFlow = MutableSharedFlow<String>()

  val exclusivePosts: StateFlow<Pair<Boolean, List<ExclusivePostBean>?>>
    get() = postsState

  val exclusiveSpace
    get() = exclusiveSpaceState.value

  val exclusiveSpaceFlow: StateFlow<ExclusiveSpaceBean?>
    get() = exclusiveSpaceState

  val refreshing: SharedFlow<Boolean>
    get() = refreshFlow

  val welcomeUpdates: SharedFlow<String>
    get() = welcomeUpdateFlow

  init {
    EventBusUtil.register(this)
    loadExclusiveSpace()
    loadExclusivePosts()
  }

  override fun onCleared() {
    super.onCleared()
    EventBusUtil.unregister(this)
  }

  // 删除指定帖子
  fun deletePost(postId: Int) {
    // The list is filtered only when repo.isItemValid returns true; a null list stays null.
    viewModelScope.launch(Dispatchers.Main) {
      if (repo.isItemValid(postId)) {
        val data = postsState.value.second?.filter { it.postId != postId }
        // The first element is false because this is a local edit, not a freshly refreshed full
        // list. The space is then reloaded.
        postsState.value = Pair(false, data)
        loadExclusiveSpace()
      }
    }
  }

  fun loadExclusivePosts(offset: Int = 0, isRefresh: Boolean = true) {
    viewModelScope.launch(Dispatchers.Main) {
      if(isRefresh){
        // The true signal is sent only for a refresh, but false is sent after every load, paging
        // included.
        refreshFlow.emit(true)
      }
      repo.searchItems(targetId, offset, isRefresh).also {
        refreshFlow.emit(false)
        if (isRefresh) {
          postsState.value = Pair(true, it)
        } else {
          // Paging appends to the current list, treating null as empty; for example, 10 held posts
          // plus 5 loaded gives 15, with first set to false.
          postsState.value = Pair(false, (postsState.value.second ?: emptyList()) + it)

        }
      }
    }
  }

  fun loadExclusiveSpace() {
    viewModelScope.launch(Dispatchers.Main) {
      exclusiveSpaceState.value = repo.getResource(targetId)
    }
  }

  @l_2
  fun onReceiveEvent(event: CustomerChatBase) {
    // Any CustomerChatBase event reloads both the space and the first page of posts.
    loadExclusiveSpace()
    loadExclusivePosts()
  }

  @l_2
  fun onReceiveEventUpdateWelcome(event: CompletionCallback) {
    viewModelScope.launch(Dispatchers.Main) {
      welcomeUpdateFlow.emit(event.welcomeText)
    }
  }
}
