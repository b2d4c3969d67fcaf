/*
 * On creation, loads data for one target id from the repository on the IO dispatcher, replacing
 * the initial Loading value of uiState. Two actions call the IM SDK's friend relation service.
 * When the callback reports true, they post a FriendStateEvent through EventBusUtil and emit true
 * on resultEvents. Callbacks launch in viewModelScope so the suspending emit can run. If the
 * service is null, the actions do nothing.
 */
package unfriend

import app.di5.ImSdkHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import log.Logger
import app.ui.state2.ViewState
import com.cynovo.jalralio.data.relation.constant.AddFriendAction
import event.FriendStateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UnfriendedViewModel(
    val targetId: String,
    val repo: UnfriendedRepo,
) : ViewModel() {

    private val tag = javaClass.simpleName

    /**
     * 列表
     */
    private val mutableUiState = MutableStateFlow<ViewState>(ViewState.Loading)
    val uiState: StateFlow<ViewState> = mutableUiState

    /**
     * 操作结果
     */
    private val mutableResultEvents = MutableSharedFlow<Boolean>()
    /**
     * A default SharedFlow has no replay, so a result emitted while nothing collects is lost.
     */
    val resultEvents: SharedFlow<Boolean> = mutableResultEvents

    init {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.getInstance().d(tag, "getUnfriendedData :: targetId = $targetId")
            mutableUiState.value = repo.getUnfriendedData(targetId)
        }
    }

    fun checkBlocked() {
        ImSdkHolder.getFriendRelationService()?.apply {
            checkFollowing(targetId) { sourceTarget: Boolean ->
                viewModelScope.launch {
                    // A false result posts and emits nothing, so resultEvents only ever carries
                    // true.
                    if (sourceTarget) {
                        EventBusUtil.post(FriendStateEvent("BLACKED"))
                        mutableResultEvents.emit(true)
                    }
                }
            }
        }
    }

    fun unfriend(source: String) {
        ImSdkHolder.getFriendRelationService()?.apply {
            // The first callback value is ignored; only the unfriended flag decides.
            doFriend(targetId, AddFriendAction.UNFRIEND.value, source = source) { _, unfriended ->
                viewModelScope.launch {
                    if (unfriended) {
                        EventBusUtil.post(FriendStateEvent(relation = "NO", followerId = targetId))
                        mutableResultEvents.emit(true)

                    }
                }
            }
        }
    }

}
