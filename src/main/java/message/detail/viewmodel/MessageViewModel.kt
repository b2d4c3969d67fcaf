/*
 * Runs a conversation detail screen. loadConversation fetches the member detail and stores the
 * conversation and target ids. It publishes the result and follows the member when the result is
 * normal. At creation, three collectors start: two forward relation and friend types to shared
 * flows, and one unfollows when an IM follow-refresh matches the current target. Both ids start
 * empty and change only in setConversationId, so markAsRead, updateMemberStatus and the target
 * check use empty ids until a load succeeds.
 */
package message.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.bean.ConversationInfoBean
import app.feature.core.MessageDetailLog
import app.follow.FollowCpHelper
import app.message2.MessageManager
import com.cynovo.jalralio.data.relation.constant.FriendType
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.pelvinix.jalralio.feature.message.detail.bean.MemberCommonBean
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.im.IMFollowRefresh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import message.detail.repo.MemberRepo

class MessageViewModel(private val repository: MemberRepo) : ViewModel() {

    private val logTag = MessageViewModel::class.java.simpleName

    /**
     * Replays the last result: the load can finish before the fragments collect (the header's
     * collector starts only when it is started). Emit suspends until current collectors take it.
     */
    private val _conversationState = MutableSharedFlow<ConversationInfoBean>(replay = 1)
    val conversationState: Flow<ConversationInfoBean> = _conversationState

    /**
     * Has no replay or buffer. A value is dropped while nothing collects it, and otherwise emit
     * suspends the forwarding collector until all subscribers take it.
     */
    private val _relationTypeFlow = MutableSharedFlow<RelationType>()
    val relationTypeFlow: SharedFlow<RelationType> = _relationTypeFlow

    private val _friendTypeFlow = MutableSharedFlow<FriendType>()
    val friendTypeFlow: SharedFlow<FriendType> = _friendTypeFlow

    /**
     * Holds null until updateMemberStatus first completes. As a StateFlow, it skips a result equal
     * to the current one.
     */
    private val _memberInfo = MutableStateFlow<MemberCommonBean?>(null)
    val memberInfo: Flow<MemberCommonBean?> = _memberInfo

    var conversationId: String = ""
        private set

    var targetId: String = ""
        private set

    init {
        // Each collector gets its own child coroutine, so one long-running collect cannot block
        // the others. All of them end when viewModelScope is cancelled.
        viewModelScope.launch {
            launch {
                // 会话关系类型
                repository.observeRelationTypes().collect(RelationFlowCollector())
            }
            launch {
                // 好友类型
                repository.observeFriendTypes().collect(FriendTypeFlowCollector())
            }
            launch {
                // 信箱关注相关
                MessageManager.messageService?.fetchLatestMessage()
                    ?.collect(ImMessageCollector())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // markAsRead launches in its own scope instead of viewModelScope, so the request starts
        // even while the ViewModel is being cleared.
        markAsRead()
        FollowCpHelper.closeFollowMessageTag(conversationId)
    }

    fun loadConversation(conversationId: String, removeFriendFirst: Boolean) {
        // An empty id returns without launching anything, and the ids stay unchanged.
        if (conversationId.isEmpty()) {
            return
        }
        viewModelScope.launch {
            // Runs to completion before the detail fetch, since both calls are sequential in one
            // coroutine.
            if (removeFriendFirst) {
                repository.removeFriend(conversationId)
            }
            val result = repository.getMemberDetail(conversationId)
            MessageDetailLog.logger.d(logTag, "loadConversation :: result = $result")
            if (result != null) {
                MessageDetailLog.logger.d(
                    logTag,
                    "loadConversation :: conversationId = ${result.conversationId}, targetId = ${result.targetId}"
                )
                // Sets the ids before emitting, so collectors reacting to the new state read the
                // matching conversationId and targetId.
                setConversationId(result.conversationId, result.targetId)

                _conversationState.emit(result)
                // Runs only after emit returns, which waits for current collectors to take the
                // result.
                if (result.isNormal()) {
                    repository.followMember(result.conversationId, result.targetId)
                }
            }

        }
    }

    /**
     * 标记已读
     */
    fun markAsRead() {
        MessageDetailLog.logger.d(logTag, "read :: conversationId = $conversationId, targetId = $targetId")
        // Main.immediate starts at once when already on the main thread. The scope is not
        // cancelled when the ViewModel clears.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            repository.setRemark(conversationId, targetId)
        }
    }

    fun setConversationId(conversationId: String, targetId: String) {
        this.conversationId = conversationId
        this.targetId = targetId

        MessageDetailLog.logger.d(
            logTag,
            "setConversationId :: conversationId = $conversationId, targetId = $targetId"
        )
    }

    fun updateMemberStatus() {
        viewModelScope.launch(context = Dispatchers.Main) {
            // Reads targetId at launch time, which is an empty string before any load or
            // setConversationId.
            val result = repository.getMemberCommon(targetId)
            _memberInfo.value = result
        }
    }

    private inner class RelationFlowCollector : FlowCollector<RelationType> {
        override suspend fun emit(value: RelationType) {
            _relationTypeFlow.emit(value)
        }

    }

    private inner class FriendTypeFlowCollector : FlowCollector<FriendType> {
        override suspend fun emit(value: FriendType) {
            _friendTypeFlow.emit(value)
        }

    }

    private inner class ImMessageCollector : FlowCollector<AbsIMMsg> {
        override suspend fun emit(value: AbsIMMsg) {
            // Messages of other types, or for another target, are ignored.
            if (value is IMFollowRefresh && value.targetId == targetId) {
                MessageDetailLog.logger.d(
                    logTag,
                    "IMFollowRefresh :: targetId = $targetId"
                )
                // Unfollows in a separate coroutine, so the message collector returns at once and
                // keeps receiving.
                viewModelScope.launch(context = Dispatchers.Main) {
                    repository.unfollowMember(conversationId, targetId)
                }
            }
        }
    }
}
