/*
 * Routes live-room chat messages from a repository and the event bus into separate flows for the
 * UI: the main message stream, folded messages, bottom floating messages, a notice list and H5
 * URLs to open. On creation it registers with the event bus, loads the message config into a state
 * flow and starts two collectors on the repository's flows, which filter messages by type. Gift
 * messages at or below the configured price go through a gift folding queue before reaching the
 * main stream. setChatMsgModel supplies the room model that presenterId, re-enter filtering and
 * openH5 read. addMsgWithFold keeps a folded message last in a caller's list and schedules its
 * delayed re-emission on the main looper.
 */
package app.chat

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.chat.utils.FoldGiftMsgUtil
import app.chat.utils.UrlUtils
import app.liveconfig.LiveConfigUtil
import app.liveroom.repo2.ChatMsgRepo
import app.liveroom.repo2.UserRepo
import app.util2.NumberParser
import com.obrovan.core.liveroom.event.EventLiveSendMessage
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.AvatarTextBtnChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.BottomFloatChatMsg
import com.obrovan.core.liveroom.repo.bean.EnterRoomChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.FamilyBadge
import com.obrovan.core.liveroom.repo.bean.GiftChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.TextBtnChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.bean.LiveMessageConfig
import com.obrovan.core.liveroom.ui.chat.event.EventChatMsg
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.constant.LiveMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import live.base.LiveBaseModule
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import text.isNullOrEmpty

class ChatMsgViewModel(private val chatMsgRepo: ChatMsgRepo, private val userRepo: UserRepo) : ViewModel() {

    private val tag = this::class.java.simpleName

    /**
     * Null until setChatMsgModel has been called.
     */
    val presenterId: String?
        get() = chatMsgModel?.presenterId

    val liveRoom: LiveRoom?
        get() = chatMsgRepo.getLiveRoomState().value

    /**
     * A default MutableSharedFlow has no replay and no buffer, so emit waits for current
     * collectors and drops values when none are collecting; the other channels here behave the
     * same.
     */
    private val msgChannel: MutableSharedFlow<AbsChatRoomMsg> =  MutableSharedFlow()

    val msgFlow: Flow<AbsChatRoomMsg>
        get() = msgChannel

    private val foldMsgChannel: MutableSharedFlow<AbsChatRoomMsg> =  MutableSharedFlow()

    val foldMsgFlow: SharedFlow<AbsChatRoomMsg>
        get() = foldMsgChannel

    private val bottomFloatChannel: MutableSharedFlow<BottomFloatChatMsg> =  MutableSharedFlow()

    val bottomFloatChatFlow: Flow<BottomFloatChatMsg>
        get() = bottomFloatChannel

    /**
     * Stays null until setChatMsgModel emits the notice list.
     */
    private val msgListState: MutableStateFlow<List<AbsChatRoomMsg>?> =  MutableStateFlow(null)

    val msgListFlow: Flow<List<AbsChatRoomMsg>?>
        get() = msgListState

    private var chatMsgModel: ChatMsgModel? = null

    /**
     * Once set, later setChatMsgModel calls skip loading and emitting notices; the flag is never
     * cleared here.
     */
    private var noticeLoading = false

    /**
     * Prefers legacyRoomId. Otherwise it uses the numeric roomId as text, so a missing room or
     * roomId yields the string "null".
     */
    val roomIdText: String
        get() {
            val liveRoom = liveRoom
            return if (!isNullOrEmpty(liveRoom?.legacyRoomId)) {
                liveRoom?.legacyRoomId ?: ""
            } else "${liveRoom?.roomId}"
        }

    /**
     * Read once at construction; the gift fold price and the sign-in base URL come from it.
     */
    private val liveConfig = LiveConfigUtil.getLiveV3Config()

    private val h5UrlChannel: MutableSharedFlow<String> =  MutableSharedFlow()

    val h5UrlFlow: Flow<String>
        get() = h5UrlChannel

    private val msgDispatcher = FoldGiftMsgUtil()

    private val messageConfigState = MutableStateFlow<LiveMessageConfig?>(null)

    /**
     * Bound to the main looper so that delayed fold messages from addMsgWithFold are handled on
     * the UI thread.
     */
    private val foldHandler = FoldMsgHandler(Looper.getMainLooper())

    init {
        // Needed for the @Subscribe methods below; onCleared unregisters.
        EventBusUtil.register(this)
        viewModelScope.launch(Dispatchers.Default) {
            launch {
                // Until this arrives, foldMsgDuration reads as 0, so addMsgWithFold schedules no
                // delayed fold.
                val config = LiveBaseModule.chatLiveMsgConfig()
                messageConfigState.emit(config)
            }
        }

        viewModelScope.launch(Dispatchers.Default) {
            launch {
                chatMsgRepo.getChatMsgFlow().collect(object : FlowCollector<AbsChatRoomMsg> {

                    // Own enter-room messages are dropped when the model marks a float re-enter;
                    // all types not handled below go straight to msgChannel.
                    suspend fun handleMsg(msg: AbsChatRoomMsg) {
                        if (msg is GiftChatRoomMsg) {
                            // Only a price strictly above the threshold skips folding. With a
                            // threshold of 100, price 150 is emitted directly and price 100 is
                            // queued; a missing config or price counts as 0.
                            if ((liveConfig?.video_gift_msg_fold_price ?: 0) < (msg.gift?.price ?: 0)) {
                                msgChannel.emit(msg)
                            } else {
                                msgDispatcher.enqueueGift(msg) {
                                    // The callback is a plain lambda, so emitting needs a new
                                    // coroutine in the collector's scope.
                                    this@launch.launch {
                                        msgChannel.emit(it)
                                    }
                                }
                            }
                        } else if (msg is BottomFloatChatMsg) {
                            // Dropped when the current member id is in the filter list; a null
                            // list lets it through.
                            if (msg.filterMemberList?.contains(userRepo.currentUser().member.id)
                                    != true
                            ) {
                                bottomFloatChannel.emit(msg)
                            }
                        } else if (msg is AvatarTextBtnChatRoomMsg) {
                            if (!isNullOrEmpty(msg.htmlContent)) {
                                msgChannel.emit(msg)
                            }
                        } else if (msg is EnterRoomChatRoomMsg && msg.isMe && chatMsgModel?.isFloatReenterRoom == true) {
                            // no op
                        } else {
                            msgChannel.emit(msg)
                        }
                    }

                    override suspend fun emit(value: AbsChatRoomMsg) {
                        handleMsg(value)
                    }

                })
            }

            // This collector forwards only NormalChatRoomMsg; other types from getMsgFlow are
            // ignored.
            launch {
                chatMsgRepo.getMsgFlow().collect(object : FlowCollector<AbsChatRoomMsg> {

                    override suspend fun emit(value: AbsChatRoomMsg) {
                        if (value is NormalChatRoomMsg) {
                            msgChannel.emit(value)
                        }
                    }

                })
            }

        }

    }

    fun onCupidIdChanged(id: String) {

    }

    /**
     * Adds [newMsg] so that a folded message stays last in [msgs]. Returns 1 if the last message
     * was replaced, the negated insert index if inserted before it, 0 if appended.
     */
    fun addMsgWithFold(msgs: ArrayList<AbsChatRoomMsg>, newMsg: AbsChatRoomMsg): Int {
        // Each new folded message cancels any pending one and schedules it for foldMsgFlow after
        // foldMsgDuration seconds, so 3 gives 3000 ms. A duration of 0 or a missing config
        // schedules nothing.
        if (newMsg.msg_template?.getRealFold() == true) {
            foldHandler.removeCallbacksAndMessages(null)
            val delayMs = (messageConfigState.value?.foldMsgDuration ?: 0) * 1000L
            if (delayMs > 0) {
                foldHandler.sendMessageDelayed(Message.obtain().apply {
                    obj = newMsg
                }, delayMs)
            }
        }
        // An empty list just gets the message appended and returns 0.
        val lastMsg = msgs.lastOrNull() ?: run {
            msgs.add(newMsg)
            return 0
        }
        if (lastMsg.msg_template?.getRealFold() == true) {
            if (newMsg.msg_template?.getRealFold() == true) {
                msgs[msgs.size - 1] = newMsg
                return 1
            } else {
                val index = msgs.size - 1
                msgs.add(index, newMsg)
                // With 4 messages and a folded last one, the new message goes to index 3 and -3 is
                // returned. With a single folded message the index is 0, so the result matches the
                // append case.
                return -index
            }
        } else {
            msgs.add(newMsg)
            return 0
        }
    }

    fun openH5(url: String?) {
        var url = url ?: ""
        if (TextUtils.isEmpty(url)) return
        // Only an explicit false stops here; with no model set the URL is still built.
        if (chatMsgModel?.isNewLiveRoom == false) return
        if (!TextUtils.isEmpty(presenterId)) {
            url = UrlUtils.appendParam(url, "cupidId", presenterId ?: "")
        }
        if (!TextUtils.isEmpty(liveRoom?.legacyRoomId)) {
            // Here roomIdText always yields legacyRoomId, since it was just checked as non-empty.
            url = UrlUtils.appendParam(url, "room_id", roomIdText)
        }
        // A null roomId gives a null string, which TextUtils.isEmpty treats as empty, so the
        // parameter is skipped.
        if (!TextUtils.isEmpty(liveRoom?.roomId?.toString())) {
            url = UrlUtils.appendParam(url, "new_room_id", "${liveRoom?.roomId}")
        }
        if (!TextUtils.isEmpty(liveRoom?.liveId?.toString())) {
            url = UrlUtils.appendParam(url, "live_id", "${liveRoom?.liveId}")
        }
        if (!TextUtils.isEmpty(liveRoom?.imRoomId)) {
            url = UrlUtils.appendParam(url, "chat_room_id", "${liveRoom?.imRoomId}")
        }
        // Any mode other than the two private ones, including a missing room, maps to the public
        // video scene, so scene is never empty.
        val scene = if (liveRoom?.getLiveMode() == LiveMode.THREE_AUDIO_PRIVATE.value) {
            "three_audio"
        } else if (liveRoom?.getLiveMode() == LiveMode.THREE_VIDEO_PRIVATE.value) {
            "three_video_private"
        } else {
            "three_video_public"
        }
        if (!TextUtils.isEmpty(scene)) {
            url = UrlUtils.appendParam(url, "scence", scene)
        }
        if (!TextUtils.isEmpty(liveRoom?.mode?.toString())) {
            url = UrlUtils.appendParam(url, "mode", "${liveRoom?.mode}")
        }
        viewModelScope.launch {
            h5UrlChannel.emit(url)
        }
    }

    /**
     * Stores the model for the getters above and passes it to the repository before loading
     * notices in the background.
     */
    fun setChatMsgModel(chatMsgModel: ChatMsgModel) {
        this.chatMsgModel = chatMsgModel
        chatMsgRepo.showMsg(chatMsgModel)
        viewModelScope.launch(Dispatchers.Default) {
            if (noticeLoading) return@launch
            noticeLoading = true
            if (chatMsgModel.notice.isNullOrEmpty()) {
                // Fetched only when the model has no notices; the result is stored back on the
                // model.
                chatMsgModel.notice = chatMsgRepo.getRankList(
                    NumberParser.parseLongOrDefault(chatMsgModel.roomId),
                    NumberParser.parseLongOrDefault(chatMsgModel.liveId),
                    NumberParser.parseIntOrDefault(chatMsgModel.mode)
                )
            }
            // Pairs with an empty first element are dropped. Each remaining text becomes the
            // single key of contentMap with a fixed colour, and the second element becomes the
            // icon, 0 when null. A null notice list emits null.
            msgListState.emit(chatMsgModel.notice?.filter {
                !isNullOrEmpty(it?.first)
            }?.map {
                TextBtnChatRoomMsg().apply {
                    contentMap = mapOf(Pair(it?.first ?: "", "#8E8594"))
                    msg_icon = it?.second ?: 0
                }
            })
        }
    }

    fun signIn() {
        // The base URL is empty when the config lacks it; parameters are appended as plain text in
        // this fixed order.
        var signInUrl = liveConfig?.peach_config?.sige_url ?: ""
        signInUrl += "?target_id=" + userRepo.currentUser().member.id
        signInUrl += "&scene_type=video_room"
        signInUrl += "&team_id=" + presenterId
        signInUrl += "&room_id=" + roomIdText
        viewModelScope.launch {
            h5UrlChannel.emit(signInUrl)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addChatMsg(event: EventChatMsg) {
        // Only bottom float messages are forwarded from this event, without the member filter used
        // for repository messages.
        viewModelScope.launch {
            val msg = event.msg
            if (msg is BottomFloatChatMsg) {
                bottomFloatChannel.emit(msg)
            }
        }
    }

    private inner class FoldMsgHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            viewModelScope.launch {
                // A message whose obj is not a chat message is ignored.
                val chatMsg = msg.obj as? AbsChatRoomMsg ?: return@launch
                foldMsgChannel.emit(chatMsg)
            }
        }
    }

    override fun onCleared() {
        // Clears pending fold messages before the scope is cancelled, so handleMessage does not
        // run for this cleared model.
        foldHandler.removeCallbacksAndMessages(null)
        super.onCleared()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveSendMessageEvent(event: EventLiveSendMessage) {
        // Events for another room or mode are ignored.
        if (liveRoom?.roomId != event.roomId) {
            return
        }
        if (liveRoom?.mode != event.mode) {
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            val liveMsgNormal = NormalChatRoomMsg()
            liveMsgNormal.content = event.content
            // The badge is kept only when the map value already is a FamilyBadge.
            liveMsgNormal.family_badge = event.extMap?.get("family_badge") as? FamilyBadge
            // True only when the value equals the Int 1; a missing key falls back to -1, which
            // gives false.
            liveMsgNormal.showDanmu = (event.extMap?.get("is_fee_single_group") ?: -1) == 1
            // The repository completes the message from extMap before it is emitted to the main
            // stream.
            chatMsgRepo.handleChatMsg(liveMsgNormal, event.extMap)
            msgChannel.emit(liveMsgNormal)
        }
    }

}
