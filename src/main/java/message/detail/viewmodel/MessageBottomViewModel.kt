/*
 * Backs the bottom input area of a message-detail screen: it resolves the conversation from saved
 * state, sends text, image, audio and video messages, and exposes flows for call results, greeting
 * bubbles and call video info. The init coroutine loads conversation info once, fills
 * conversationId and targetId, and relays the message service's conversation stream into
 * callEvents. Every send method reads conversationState to choose between a group send with a null
 * receiver and a one-to-one send to targetId. Calls made before init finishes see empty ids and a
 * null state, so they take the one-to-one branch with an empty target.
 */
package message.detail.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.bean.AiHelloBean
import app.chat.bean.AiHelloResult
import app.chat.bean.ConversationInfoBean
import app.feature.core.MessageDetailLog
import app.pelvato.CallVideoResult
import app.message2.MessageManager
import chat.model.SendMessageResult
import com.obrovan.data.message.bean.ConversationMsgExt
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import message.detail.repo.ConversationMsgRepo
import message.detail.repo.MemberRepo

/**
 * repo supplies message sending, greeting text and call video info; messageRepo supplies
 * conversation details, read once or observed.
 */
class MessageBottomViewModel(
    private val repo: ConversationMsgRepo,
    private val messageRepo: MemberRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val TAG = MessageBottomViewModel::class.java.simpleName

    /**
     * 会话ID
     */
    private var conversationId = ""

    /**
     * 会话对端UID
     */
    private var targetId = ""

    /**
     * 打气泡
     */
    private val bubbleHelloEvents = MutableSharedFlow<AiHelloBean>()


    /**
     * Holds the latest call video info; it stays null until getCallVideoInfo emits, and new
     * collectors get the last value.
     */
    private val callVideoInfoState = MutableStateFlow<CallVideoResult?>(null)
    private val callVideoInfoFlow = callVideoInfoState.asStateFlow()

    private val conversationState = MutableStateFlow<ConversationInfoBean?>(null)

    /**
     * Has no replay or buffer, so emit waits for current collectors and a result emitted with no
     * collector is lost.
     */
    private val messageEvents = MutableSharedFlow<AiHelloResult>()
    private val messageEventsFlow = messageEvents.asSharedFlow()

    /**
     * 有新消息上行
     */
    private val callEvents = MutableSharedFlow<SendMessageResult>()

    init {
        viewModelScope.launch {
            // A missing "conversation_id" key becomes an empty id rather than failing.
            conversationId = savedStateHandle.get<String>("conversation_id").orEmpty()
            // A null detail means it is not available yet, so the else branch is skipped and the
            // observing branch waits for it.
            val info = messageRepo.getMemberDetail(conversationId)
            if (info == null) {
                // Runs as a child coroutine so the log and relay below start without waiting on
                // this endless collection.
                launch {
                    messageRepo.observeMemberDetail(conversationId).collect { state ->
                        MessageDetailLog.logger.v(TAG, "getConversationAsFlow :: state = $state")
                        // Null states are ignored; each non-null state refreshes targetId, but
                        // only the first one is published.
                        state?.also {
                            targetId = it.targetId
                            if (conversationState.value == null) {
                                conversationState.emit(it)
                            }
                        }
                    }
                }
            } else {
                conversationState.emit(info)
                targetId = info.targetId
            }

            // In the observing branch, targetId may still be empty here because collection runs in
            // the child coroutine.
            MessageDetailLog.logger.v(
                TAG,
                "init :: mConId = $conversationId, mTargetId = $targetId"
            )

            // Forwards each SendMessageResult to callEvents; when messageService is null nothing
            // is collected.
            launch {
                MessageManager.messageService?.observeConversations()?.collect { it ->
                    callEvents.emit(it)
                }
            }
        }
    }

    /**
     * Hands out the mutable flow typed as a plain Flow, so callers only collect.
     */
    fun observeCallEvents(): Flow<SendMessageResult> {
        return callEvents
    }

    /**
     * 发送1v1通话会话消息，结果通过 observeMessageEvents 发出
     */
    fun live1v1Call(
        targetId: String,
        msgSubType: Int,
        msgType: Int,
        conversationId: String,
        conversationMsgExt: ConversationMsgExt?
    ) {
        // The repo result is emitted on the IO dispatcher to observeMessageEvents collectors.
        viewModelScope.launch(Dispatchers.IO) {
            messageEvents.emit(
                repo.sendConversationMsg(
                    targetId,
                    msgSubType,
                    msgType,
                    conversationId,
                    conversationMsgExt
                )
            )
        }
    }

    fun sendMessageAudio(file: File, duration: Int, from: String = "input", extra: Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null state counts as not a group, so the message goes to targetId.
            if (conversationState.value?.isGroup() == true) {
                MessageManager.messageService?.sendMessage(
                    conversationId,
                    null,
                    "Audio",
                    null,
                    from,
                    duration,
                    file,
                    extraDate = extra.toString()
                )
            } else {
                MessageManager.messageService?.sendMessage(
                    conversationId,
                    targetId,
                    "Audio",
                    null,
                    from,
                    duration,
                    file,
                    extraDate = extra.toString()
                )
            }
        }
    }

    /**
     * 发送图片消息
     * @param imageList 图片消息集合
     * @param from 消息来源，默认input
     * @param extra 额外内容
     */
    fun sendMessageImages(imageList: List<String>, from: String = "input", extra: Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            // Paths are sent in list order, one message per image.
            for (path in imageList) {
                val file = File(path)
                if (conversationState.value?.isGroup() == true) {
                    MessageManager.messageService?.sendMessage(
                        conversationId,
                        null,
                        "Image",
                        null,
                        from,
                        file = file,
                        extraDate = extra.toString()
                    )
                } else {
                    MessageManager.messageService?.sendMessage(
                        conversationId,
                        targetId,
                        "Image",
                        null,
                        from,
                        file = file,
                        extraDate = extra.toString()
                    )
                }
                // Spaces out consecutive sends, so three images add 30 ms in total, including the
                // pause after the last one.
                delay(10)
            }
        }
    }

    /**
     * 发送文字消息
     * @param content 文字消息
     * @param from 消息来源，默认input
     * @param extra 额外内容
     */
    fun sendMessageText(content: String, from: String = "input", extra: Int = 0) {
        // Unlike the other sends, this one runs on viewModelScope's default main dispatcher.
        viewModelScope.launch {
            if (conversationState.value?.isGroup() == true) {
                MessageManager.messageService?.sendMessage(
                    conversationId,
                    null,
                    "Text",
                    content,
                    from,
                    extraDate = extra.toString()
                )
            } else {
                MessageManager.messageService?.sendMessage(
                    conversationId,
                    targetId,
                    "Text",
                    content,
                    from,
                    extraDate = extra.toString()
                )
            }
        }
    }

    /**
     * 发送视频消息
     * @param videoPath 视频消息的path
     * @param from 消息来源，默认input
     * @param extra 额外内容
     */
    fun sendMessageVideo(videoPath: String, from: String = "input", extra: Int = 0) {
        // The video is passed as a path through extPath, not as a File like audio and images.
        viewModelScope.launch(Dispatchers.IO) {
            if (conversationState.value?.isGroup() == true) {
                MessageManager.messageService?.sendMessage(
                    conversationId,
                    null,
                    "Video",
                    null,
                    from,
                    extraDate = extra.toString(),
                    extPath = videoPath
                )
            } else {
                MessageManager.messageService?.sendMessage(
                    conversationId,
                    targetId,
                    "Video",
                    null,
                    from,
                    extraDate = extra.toString(),
                    extPath = videoPath
                )
            }
        }
    }

    fun observeBubbleHello(): SharedFlow<AiHelloBean> {
        return bubbleHelloEvents
    }

    /**
     * The targetId parameter shadows the field, so the greeting is fetched for the caller's id.
     */
    fun getBubbleHello(targetId: String, isInit: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // Does nothing while the state is null or not normal, and emits no event in that case.
            if (conversationState.value?.isNormal() != true) return@launch
            val data = repo.getConversationMembers(targetId)
            // isInit lets the collector tell the first greeting request apart from later ones.
            bubbleHelloEvents.emit(AiHelloBean(helloMsg = data, isInit = isInit))
        }
    }

    fun getCallVideoInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the same normal-conversation gate as getBubbleHello; when it is skipped, the
            // state flow keeps its previous value.
            if (conversationState.value?.isNormal() != true) return@launch
            val data = repo.getConversationInfo()
            callVideoInfoState.emit(data)
        }
    }

    fun observeCallVideoInfo(): StateFlow<CallVideoResult?> {
        return callVideoInfoFlow
    }

    fun observeMessageEvents(): SharedFlow<AiHelloResult> {
        return messageEventsFlow
    }

    /**
     * Returns the mutable state typed as read-only.
     */
    fun observeConversationState(): StateFlow<ConversationInfoBean?> {
        return conversationState
    }

}
