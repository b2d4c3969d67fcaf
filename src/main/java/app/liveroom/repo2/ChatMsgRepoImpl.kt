package app.liveroom.repo2

import app.base.EventBusUtil
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.AvatarTextBtnChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.TextBtnChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.core.liveroom.ui.chat.bean.MsgRule
import com.obrovan.core.liveroom.ui.chat.bean.RightButton
import com.obrovan.core.liveroom.ui.chat.event.EvenShowTreasureBox
import com.obrovan.core.liveroom.ui.chat.event.EventOpenH5Url
import com.obrovan.core.liveroom.ui.chat.event.EventOpenSingleTeamTask
import com.obrovan.core.liveroom.ui.chat.event.EventOpenWishListEvent
import com.obrovan.core.liveroom.ui.chat.event.EventUpgradeSingleTeam
import com.obrovan.data.live.bean.LiveRoom
import giftpanel.OpenGiftPanelEvent
import app.im.CustomMessage
import app.im.ImMessage
import app.im.TextMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import poke.PokeTargetEvent
import app.route3.RouteDispatcher
import text.StringUtils

class ChatMsgRepoImpl(val chatMsgApi: ChatMsgApi) {

    /**
     * Starts as an empty list. StateFlow drops a value equal to the current one, so re-emitting an
     * equal list does not reach collectors.
     */
    private val _chatListFlow = MutableStateFlow<List<AbsChatRoomMsg>>(mutableListOf())
    private val _currentMsgFlow = MutableStateFlow<ChatMsgModel?>(null)

    private var _currentLiveRoom: LiveRoom? = null

    private val currentMsgModel: ChatMsgModel?
        get() = _currentMsgFlow.value

    /**
     * Each read builds a new wrapper over _chatListFlow. Every collect runs the list emissions
     * through ImMsgMapper for that collector.
     */
    val normalMsgFlow: Flow<NormalChatRoomMsg>
        get() = NormalMsgFlow(_chatListFlow, this)

    /**
     * Same as normalMsgFlow, but the list emissions go through GlobalMsgMapper.
     */
    val absMsgFlow: Flow<AbsChatRoomMsg>
        get() = AbsMsgFlow(_chatListFlow, this)

    fun currentMsgFlow(): StateFlow<ChatMsgModel?> {
        return _currentMsgFlow
    }

    fun init(liveRoom: LiveRoom) {
        _currentLiveRoom = liveRoom
    }

    fun sendCurrentMsg(msgModel: ChatMsgModel?) {
        // Assigning a model equal to the current one does not notify collectors.
        _currentMsgFlow.value = msgModel
    }

    /**
     * Only actionContent is routed. If it is null or empty, nothing happens.
     */
    private fun handleAction(action: Int, actionContent: String?) {
        if (StringUtils.isEmpty(actionContent)) {
            return
        }
        RouteDispatcher.dispatch(actionContent ?: "")
    }

    /** 文本消息的埋点参数 */
    internal fun textMsgTrackParams(message: ImMessage): HashMap<String, Any>.() -> Unit = {
        put("msg_id", message.msgId ?: "")
        put("tag", "ChatMsgRepoImpl")
        put("im_type", "ImTextMessage")
        put("content", (message as TextMessage).content.toString())
        put("room_id", currentMsgModel?.roomId.toString())
    }

    /** 把自定义消息内容解析为 CustomMsg */
    internal fun parseCustomMsg(
        message: CustomMessage,
        customMsg: Ref.ObjectRef<CustomMsg?>
    ): suspend CoroutineScope.() -> Unit = {
        customMsg.element = JsonUtil.fromJson(message.content, CustomMsg::class.java)
    }

    /**
     * If there is no right_button, the content is null, so handleAction does nothing.
     */
    internal fun ruleRightButtonClick(rule: MsgRule): (Any) -> Unit = {
        handleAction(rule.right_button?.action ?: 0, rule.right_button?.action_content)
    }

    internal fun avatarTextBottomClick(msg: AvatarTextBtnChatRoomMsg): () -> Unit = {
        msg.bottomBtn?.onClick?.invoke(Unit)
    }

    internal val upgradeSingleTeamClick: (Any) -> Unit = {
        EventBus.getDefault().post(EventUpgradeSingleTeam(2))
    }

    internal val showTreasureBoxClick: (Any) -> Unit = {
        EventBus.getDefault().post(EvenShowTreasureBox())
    }

    internal val openWishListClick: (Any) -> Unit = {
        EventBus.getDefault().post(EventOpenWishListEvent())
    }

    internal fun leftActionClick(customMsg: Ref.ObjectRef<CustomMsg?>): (Any) -> Unit = {
        handleAction(
            customMsg.element?.ui?.left_action ?: 0,
            customMsg.element?.ui?.left_action_content
        )
    }

    /**
     * Actions 1 to 3 are handled here, and any other code goes to the router. EventOpenH5Url is
     * posted after every branch, even when h5_url is null.
     */
    internal fun rightButtonClick(
        button: RightButton,
        customMsg: Ref.ObjectRef<CustomMsg?>
    ): (Any) -> Unit = {
        when (button.action) {
            // 打开单人团任务
            1 -> EventBus.getDefault().post(EventOpenSingleTeamTask())
            // 送礼
            2 -> GlobalScope.launch(Dispatchers.IO) {
                // This runs on the IO dispatcher in GlobalScope, so it outlives the caller. If
                // init was never called, the live id, room id and mode are sent as the string
                // "null".
                chatMsgApi.sendGift(
                    _currentLiveRoom?.liveId.toString(),
                    _currentLiveRoom?.roomId.toString(),
                    _currentLiveRoom?.mode.toString(),
                    button.gift_id.toString(),
                    "live_room",
                    1,
                    mutableListOf(button.target_id ?: ""),
                    currentMsgModel?.extBean?.toMap() ?: emptyMap()
                ).request(showErrorToast = true)
            }
            // 打开背包
            3 -> EventBusUtil.post(OpenGiftPanelEvent().apply {
                // The panel opens on the "bag" tab. roomId becomes "null" when no room has been
                // set.
                tab = "bag"
                roomId = _currentLiveRoom?.roomId.toString()
            })
            else -> handleAction(button.action, button.action_content)
        }
        EventBus.getDefault().post(EventOpenH5Url(customMsg.element?.h5_url))
    }

    /** 有 schema_url 时走路由，否则打开 h5_url */
    internal fun schemaOrH5Click(customMsg: Ref.ObjectRef<CustomMsg?>): (Any) -> Unit = {
        if (!StringUtils.isEmpty(customMsg.element?.schema_url)) {
            // A non-empty schema_url takes priority over h5_url.
            RouteDispatcher.dispatch(customMsg.element?.schema_url ?: "")
        } else {
            EventBus.getDefault().post(EventOpenH5Url(customMsg.element?.h5_url))
        }
    }

    internal fun textBtnBottomClick(msg: TextBtnChatRoomMsg): (Any) -> Unit = {
        msg.bottomBtn?.onClick?.invoke(Unit)
    }

    internal fun pokeTargetClick(customMsg: Ref.ObjectRef<CustomMsg?>, flag: Boolean): (Any) -> Unit = {
        EventBus.getDefault().post(
            PokeTargetEvent(
                customMsg.element?.target_id ?: customMsg.element?.poke_target_id ?: "",
                flag
            )
        )
    }

    class NormalMsgFlow(
        private val upstream: Flow<List<AbsChatRoomMsg>>,
        private val repo: ChatMsgRepoImpl
    ) : Flow<NormalChatRoomMsg> {
        override suspend fun collect(collector: FlowCollector<NormalChatRoomMsg>) {
            upstream.collect(ImMsgMapper(collector, repo))
        }
    }

    class AbsMsgFlow(
        private val upstream: Flow<List<AbsChatRoomMsg>>,
        private val repo: ChatMsgRepoImpl
    ) : Flow<AbsChatRoomMsg> {
        override suspend fun collect(collector: FlowCollector<AbsChatRoomMsg>) {
            upstream.collect(GlobalMsgMapper(collector, repo))
        }
    }
}
