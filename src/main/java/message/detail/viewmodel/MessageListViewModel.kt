/*
 * Backs a conversation detail screen. On creation it reads the conversation id and group flag from
 * saved state, then on an IO coroutine loads the conversation, picks the message start index, and
 * publishes the conversation through conversationState. If no conversation is stored yet, it falls
 * back to observing the first one that appears. The UI then collects the exposed flows, while
 * action methods launch repository calls on viewModelScope using the targetId learned during that
 * load. Results come back either as one-shot events in shared flows or as the latest value in
 * state flows.
 */
package message.detail.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.bean.ConversationInfoBean
import app.chat.bean.MemberLiveStatus
import app.core2.ToastUtils
import app.feature.core.MessageDetailLog
import app.res.primary.StringIds
import conversation.ConversationMarker
import com.obrovan.data.member_info.bean.MemberBean
import com.obrovan.data.message.bean.BeFriendEffectData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import message.detail.repo.MemberRepo
import message.detail.repo.MessageRepo
import relation.live.LiveAddFriendState

class MessageListViewModel(
    private val repo: MessageRepo,
    private val messageRepo: MemberRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val TAG = MessageListViewModel::class.java.simpleName
    /**
     * Filled by init. It keeps the empty string if the saved state has no "conversation_id".
     */
    private var conversationId: String = ""
    private var targetId = ""
    private var isGroup = false

    /**
     * Stays 0 until the init coroutine sets it, so messageFlow read earlier starts from 0.
     */
    private var startIndex = 0

    val memberCardEvents: SharedFlow<MemberLiveStatus> get() = memberCardEventFlow
    /**
     * It has no replay or buffer, so an emit made while nothing is collecting is dropped rather
     * than queued.
     */
    private val memberCardEventFlow = MutableSharedFlow<MemberLiveStatus>()
    private val chatMessageEvents = MutableSharedFlow<LiveAddFriendState>()
    val chatMessages = chatMessageEvents.asSharedFlow()
    val beFriendEffects = MutableSharedFlow<BeFriendEffectData>()
    val conversationState: StateFlow<ConversationInfoBean?> get() = conversationStateFlow
    private val conversationStateFlow = MutableStateFlow<ConversationInfoBean?>(null)
    private val members = MutableStateFlow<List<MemberBean>>(emptyList())
    val heartGuardCard: StateFlow<Pair<String, String>?> get() = heartGuardCardState
    private val heartGuardCardState = MutableStateFlow<Pair<String, String>?>(null)

    /**
     * The ticker is cold, so each collector runs its own loop until its scope is cancelled. It
     * emits the time, then sleeps to the next whole second. For example, t = 12345 gives a delay
     * of 1000 - 345 = 655 ms, so the next emission lands near 13000.
     */
    val ticker: Flow<Long> = flow {
        while (true) {
            val t = System.currentTimeMillis()
            emit(t)
            delay(1000 - t % 1000)
        }
    }.flowOn(Dispatchers.IO)

    init {
        val cid = savedStateHandle.get<String>("conversation_id") ?: ""
        conversationId = cid
        isGroup = savedStateHandle.get<Boolean>("is_group") ?: false

        viewModelScope.launch(Dispatchers.IO) {
            val info = messageRepo.getMemberDetail(conversationId)
            // Only a conversationType of exactly "ctgroup" takes the count from getFriendCount.
            // Any other type, or a null info, gives 0.
            startIndex = if (info?.conversationType == "ctgroup") {
                messageRepo.getFriendCount(conversationId)
            } else 0
            MessageDetailLog.logger.v(
                TAG,
                "init :: startIndex = $startIndex, conversation = $info"
            )

            if (info != null) {
                targetId = info.targetId
                conversationStateFlow.emit(info)
            } else {
                // The observer keeps running. It refreshes targetId on every non-null state, but
                // conversationState takes only the first one.
                launch {
                    messageRepo.observeMemberDetail(conversationId).collect { state ->
                        MessageDetailLog.logger.v(TAG, "getConversationAsFlow :: state = $state")
                        if (state != null) {
                            targetId = state.targetId
                            if (conversationStateFlow.value == null) { // don't override an already loaded conversation
                                conversationStateFlow.emit(state)
                            }
                        }
                    }
                }
            }

            // This runs right after the observer is launched, without waiting for it to deliver a
            // state.
            ConversationMarker.activeConversationId = conversationId

            launch(Dispatchers.Main) {
                // It uses the captured cid, and members replaces its whole list on every emission.
                messageRepo.observeMembers(cid).collect { state ->
                    members.emit(state)
                }
            }
        }
    }

    /**
     * This getter calls observeMessages again on each read, using the field values at that moment.
     */
    val messageFlow
        get() = repo.observeMessages(conversationId, isGroup, startIndex, viewModelScope)

    fun getMemberStatus(targetId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.getMessageDetail(targetId)
            result?.let { memberCardEventFlow.emit(it) }
        }
    }

    fun heartGuardCardAction(targetId: String, type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.updateRemark(targetId, type)
            // StateFlow drops equal values, so repeating the same pair will not notify collectors
            // again.
            if (result) heartGuardCardState.value = Pair(targetId, type)
        }
    }

    fun lightUpGift(giftId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // targetId is still "" if this runs before init has resolved the conversation.
            repo.requestEnterRoom(targetId, giftId)
        }
    }

    /**
     * 标记会话已读
     * 私聊传targetId，群聊不传
     */
    fun read() {
        viewModelScope.launch {
            // While conversationState is still null, the conversation counts as private, so
            // targetId is passed. For a group, null becomes "" on the next line.
            val id = if (conversationState.value?.isGroup() == true) null else targetId
            messageRepo.setRemark(conversationId, id ?: "")
        }
    }

    fun removeHeartGuard(targetId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val ret = repo.isMuted(targetId)
            if (ret) {
                // A toast is shown only when isMuted returns true. Nothing is reported when it
                // returns false.
                ToastUtils.show(StringIds.removeHeartGuardSuccess)
            }
        }
    }

    fun reportClickInfo(type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.markRead(targetId, type)
        }
    }

    fun userConfirm(targetId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.hasPendingOrder(targetId)
        }
    }

    fun acceptInvite(msgId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.deleteMessage(msgId)
        }
    }

    fun getChatMsgLogic(logicName: String, conversationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.recallMessage(logicName, conversationId)
        }
    }

    fun getMemberCardInfo(conversationId: String, targetId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.reportMessage(conversationId, targetId)
        }
    }

}
