/*
 * Bridges LiveAddFriendRepo to add-friend screens. Each call launches a coroutine in
 * viewModelScope, awaits the repository and emits the result on a shared flow for the UI to
 * collect. Check results, which may be null, go to checkFlow, and friend-request results go to
 * actionFlow.
 */
package live.addfriend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrovan.core.common.bean.ExtBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import live.addfriend.bean.AddFriendResult
import live.addfriend.repo.LiveAddFriendRepo
import relation.live.LiveAddFriendState

/**
 * @Description : 房间内添加好友的viewmodel
 */
class LiveAddFriendViewModel(private val addFriendRepo: LiveAddFriendRepo) : ViewModel() {
    /**
     * A default MutableSharedFlow has no replay and no buffer. emit suspends until current
     * collectors take the value, and a value emitted while nothing collects is dropped.
     */
    private val checkChannel = MutableSharedFlow<LiveAddFriendState?>()
    val checkFlow = checkChannel.asSharedFlow()

    private val actionChannel = MutableSharedFlow<AddFriendResult>()
    val actionFlow = actionChannel.asSharedFlow()

    /**
     * 加好友，发送好友申请
     */
    fun addFriendAction(
        targetMemberId: String,
        action: Int,
        extraSource: String,
        extraText: String?,
        extraUrl: String?,
        extraCode: Int?,
        extraTag: String?,
        extBean: ExtBean?
    ) {
        // The launch is tied to the ViewModel, so a request still pending when it is cleared is
        // cancelled and never emits.
        viewModelScope.launch {
            val result = addFriendRepo.addFriendAction(targetMemberId, action, extraSource,
                extraText, extraUrl, extraCode, extraTag, extBean)
            actionChannel.emit(result)
        }
    }

    /**
     * 检测零散，决定是否要弹添加好友窗口
     */
    fun addFriendCheck(
        targetId: String, sceneType: String,
        liveId: String? = null, roomId: String? = null, mode: Int? = null, conversationId: String? = null,
        friendRequestId: String? = null
    ) {
        viewModelScope.launch {
            val result = addFriendRepo.addFriendCheck(targetId, sceneType,
                liveId, roomId, mode, conversationId, friendRequestId)
            checkChannel.emit(result)
        }
    }

}
