/*
 * Builds live-room chat messages and turns taps on them into actions. Items from the page cache
 * flows pass through NormalMsgFlow or AbsMsgFlow, which give each one to ImMsgMapper or
 * GlobalMsgMapper along with this repository, so the mapper can reach the helpers below.
 * setBaseInfo fills in sender fields from an IM extension map, a parsed CustomMsg or the message
 * itself. Button actions become EventBus posts, route dispatches or a gift request through
 * ChatMsgApi. Callers set three pieces of state: showMsg sets the model used for presenter checks,
 * sendCurrentMsg sets the model that supplies room id and gift extras, and init sets the room used
 * for gifts and the bag panel.
 */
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
import app.account.AccountManager
import app.core2.decodeText
import com.obrovan.core.liveroom.config.LiveV3Configuration
import com.obrovan.core.liveroom.event.EventOpenMemberDialog
import com.obrovan.core.liveroom.event.EventOpenMicRewards
import com.obrovan.core.liveroom.event.EventSendMessage
import com.obrovan.core.liveroom.repo.bean.CpInfo
import com.obrovan.core.liveroom.repo.bean.FamilyBadge
import com.obrovan.core.liveroom.repo.bean.GiftChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.EventClickFollow
import com.obrovan.data.live.datasource.server.response.MemberBrand
import com.jalralio.feature.foundation.bean.MemberSpecialEffectBean
import app.model2.SpecialEffectUtils
import app.cache3.PageCache
import live.base.LiveBaseFeature
import app.liveconfig.LiveConfigUtil
import app.live.model2.LiveMember
import app.liveroom.LiveRoomRepository
import chat.medal.ChatMedalService
import text.isNullOrEmpty

class ChatMsgRepoImpl constructor(
    private val imDataSource: PageCache,
    val userRepo: UserRepo,
    val dataSource: ChatMsgApi,
    val chatMsgMedalRepo: ChatMedalService,
    private val liveServerDataSource: LiveRoomRepository
) : ChatMsgRepo {

    internal val TAG = ChatMsgRepoImpl::class.java.simpleName
    private val liveConfig: LiveV3Configuration? = LiveConfigUtil.getLiveV3Config()
    /**
     * The model last passed to showMsg. isPresenter and getCupidId read it. It is separate from
     * _currentMsgFlow, which only sendCurrentMsg updates.
     */
    private var currentMsg : ChatMsgModel? = null

    /**
     * Each call wraps imDataSource.aliases in a new AbsMsgFlow, so every collection runs
     * GlobalMsgMapper over that upstream.
     */
    override fun getChatMsgFlow() = AbsMsgFlow(imDataSource.aliases,this)
    override fun getLiveRoomState() =  liveServerDataSource.liveRoom

    override suspend fun getRankList(
        targetId: Long,
        orgid: Long,
        type: Int
    ): List<Pair<String, Int>>? {
        // Despite the name, this returns the room notice: at most one pair of notice text and
        // msg_icon, with a missing icon given as 0. For example, notice "hi" with a null icon
        // gives [("hi", 0)]. A null response, null data or null notice gives null.
        return dataSource.getLiveNotice(targetId, orgid, type).await(true, false)?.data?.let {
            if (it.notice != null) {
                return listOf(Pair(it.notice!!, it.msg_icon ?: 0));
            }
            return null
        }
    }

    override fun showMsg(chatMsgModel: ChatMsgModel) {
        // Stored before the medals are applied, and kept for later presenter checks.
        currentMsg = chatMsgModel
        chatMsgMedalRepo.applyMedals(chatMsgModel)
    }

    /**
     * Same wrapping as getChatMsgFlow, but over aliasFlow and with ImMsgMapper.
     */
    override fun getMsgFlow() = NormalMsgFlow(imDataSource.aliasFlow,this)

    // Dispatches the event that belongs to a chat message action code
    private fun handleAction(act: Int, actStr: String?) {
        // With no action content nothing happens at all, even for code 7, which never reads the
        // JSON.
        actStr ?: return
        val json = JsonUtil.toJsonObject(actStr)
        // The codes are 5 follow, 6 send a chat message, 7 mic rewards, 8 member dialog and 9999
        // route to a URL. Any other code falls through silently. Values are kept only if they are
        // Strings, so a numeric target_id is dropped by the as? String cast.
        when (act) {
            5 -> {
                (json?.opt("target_id") as? String)?.let {
                    EventBusUtil.post(EventClickFollow().apply {
                        targetId=(it)
                    })
                }
            }
            7 -> {
                EventBusUtil.post(EventOpenMicRewards())
            }
            8 -> {
                (json?.opt("target_id") as? String)?.let {
                    EventBusUtil.post(EventOpenMemberDialog().apply {
                        memberId=(it)
                    })
                }
            }
            6 -> {
                (json?.opt("content") as? String)?.let {
                    EventBusUtil.post(EventSendMessage().apply {
                        message=(it)
                    })
                }
            }
            9999 -> {
                (json?.opt("url") as? String)?.let {
                    RouteDispatcher.dispatchUrl(it)
                }
            }
        }
    }

    override suspend fun handleChatMsg(
        msg: NormalChatRoomMsg,
        extension: Map<String, Any?>?,
        customMsg: CustomMsg?
    ) {
        // The source tag only reaches the debug log in setBaseInfo. Base fields are filled before
        // medals are added.
        setBaseInfo(msg, extension,customMsg,"handleImageMedals1")
        chatMsgMedalRepo.addMedalsToNormalMsg(msg, extension,customMsg)
    }

    /**
     * Read fresh from the mic seat flow on every access, so it always reflects the current seats.
     */
    val onlineUsers : List<LiveMember>
        get() = liveServerDataSource.micsFlow.value

    private val liveRoom: LiveRoom?
        get() = liveServerDataSource.liveRoom.value

    //命中对用户主播是否发言
    private fun findMatchingRule(rules: List<MsgRule>?): MsgRule? {
        // Returns the first rule, in list order, whose condition holds. An isSafety rule matches
        // unconditionally and ends the search. A null rule_content counts as not containing the
        // uid. For example, [isIn rule whose content lacks the uid, isNotHost rule] for a non-host
        // returns the second rule. A null or empty list gives null.
        rules?.forEach { rule ->
            if (
                (rule.isHost && isPresenter()) ||
                (rule.isNotHost && isPresenter().not()) ||
                (rule.isIn && rule.rule_content?.contains(AccountManager.uid) == true) ||
                (rule.isNotIn && rule.rule_content?.contains(AccountManager.uid) != true) ||
                rule.isSafety
            ) return rule
        }
        return null
    }

    val  userIdInt : Int
        get() = decodeText(userRepo.currentUser().member.id).toIntOrNull()?: 0

    suspend fun addMedalsAbs(
        abs: AbsChatRoomMsg,
        extension: Map<String, Any?>?,
        customMsg: CustomMsg?
    ){
        // Same two steps as handleChatMsg, but with the medal call for non-normal messages and a
        // different log tag.
        setBaseInfo(abs,extension,customMsg,"handleImageMedals2")
        chatMsgMedalRepo.addMedalsToAbsMsg(abs,extension,customMsg)
    }

    internal fun setBaseInfo(  msg :AbsChatRoomMsg,
                              extension: Map<String, Any?>?,
                              customMsgBean: CustomMsg?,
                              source:String?
    ){
        // Family badge precedence is the extension map value, then the custom message member's
        // badge, then a gift message's own badge. The value is round-tripped through JSON, so both
        // a raw Map and a typed object convert.
        var familyBadgeData = extension?.get("family_badge")
        var familyBadgeJson = JsonUtil.toJson(familyBadgeData)
        var familyBadge = JsonUtil.fromJson(familyBadgeJson, FamilyBadge::class.java)
            ?:customMsgBean?.member?.family_badge
            ?: (msg as? GiftChatRoomMsg)?.familyBadge

        var cpBadgeData = extension?.get("cp_info")
        // CP info is parsed from the extension value when present. If that parse fails, the raw
        // value is used if it is already a CpInfo, and otherwise the custom message member's
        // cp_info.
        var cpBadge = if(cpBadgeData!=null)  JsonUtil.fromJson(JsonUtil.toJson(cpBadgeData), CpInfo::class.java) else null
        cpBadge = cpBadge
        ?:cpBadgeData as? CpInfo
        ?:customMsgBean?.member?.cp_info

        LiveBaseFeature.feature.d(TAG,"setBaseInfo :: familyBadge = $familyBadge familyBadgeJson = $familyBadgeJson  cpBadgeJson = $cpBadgeData source = $source")
        msg.apply {
            this.family_badge=familyBadge
            this.cp_info=cpBadge
        }
        val ext = customMsgBean?.ext
        val brand = ext?.brand
        // The brand comes from the custom message ext when all of customMsgBean, ext and brand
        // exist. Otherwise it is parsed from the extension "brand" entry, which must be a JSON
        // String.
        val memberBrand=if(customMsgBean ==null ||ext == null || brand ==null){
             JsonUtil.fromJson(extension?.get("brand") as? String, MemberBrand::class.java)
        }else{
            brand
        }
        // The sender id is taken from the extension account first, then the member id, then the
        // custom message's own account.
        val account = (extension?.get("account") as? String)?:customMsgBean?.member?.id ?: customMsgBean?.account

        msg.id= account
        msg.nickname=extension?.get("nickname") as? String
        // An empty or missing nickname falls back to the member nickname, then to the brand
        // nickname.
        if(isNullOrEmpty(msg.nickname))
            msg.nickname=customMsgBean?.member?.nickname?:  memberBrand?.nickname

        msg.avatarUrl= extension?.get("avatar") as? String
        if(isNullOrEmpty(msg.avatarUrl))
            msg.avatarUrl=customMsgBean?.member?.avatar_url

        // The custom message's effect wins. The extension value is used as is when already typed,
        // or else converted through JSON.
        var effectData = customMsgBean?.special_effect
        if(effectData ==null){
            effectData=extension?.get("special_effect")?.let {
                when {
                    it is MemberSpecialEffectBean -> it
                    else ->
                        JsonUtil.fromJson(
                            JsonUtil.toJson(
                                it
                            ),
                            MemberSpecialEffectBean::class.java
                        )
                }
            }
        }

        effectData?.run {
            // An effect taken from the extension is written back onto the CustomMsg, so later
            // readers of that same object see it. If no effect is found, the bubble and frame
            // fields on msg are left untouched.
            if(customMsgBean!=null && customMsgBean.special_effect ==null){
                customMsgBean.special_effect =this
            }
            // Missing static URLs become "" rather than null.
            msg.bgImgUrl = bubble_bg_url?.static ?:""
            msg.decorate =avatar_frame?.static?:""
            // For example, a gift frame with gift_id 12 gives "avatar_gift_id_12.svga". A frame
            // that is not a gift frame gives "".
            msg.svgaName= if(SpecialEffectUtils.isGiftEffect(avatar_frame)){
                "avatar_gift_id_${avatar_frame?.gift_id}.svga"
            }else{
                ""
            }
            msg.effectId =avatar_frame?.gift_id
            msg.effectUrl =avatar_frame?.dynamic?:""
        }

        // -1 stands for an unknown sex. The extension value must be an Int, so a Long or Double is
        // ignored and the member's sex is used instead.
        msg.sex=extension?.get("sex") as? Int ?: -1
        if(msg.sex==-1)
            msg.sex=customMsgBean?.member?.sex?: -1

        // An age of zero or below from the extension falls back to the member's age, and then to
        // 0.
        msg.age=extension?.get("age") as? Int ?: 0
        if(msg.age<=0)
            msg.age=customMsgBean?.member?.age ?: 0
    }

    /**
     * False when showMsg has not been called or the presenter id is empty. Otherwise it compares
     * the raw member id, not the decoded one, with presenterId.
     */
    fun isPresenter() = !isNullOrEmpty(currentMsg?.presenterId) && userRepo.currentUser().member.id == currentMsg?.presenterId

    /**
     * Starts as an empty list. normalMsgFlow and absMsgFlow build a new wrapper over it on each
     * access.
     */
    private val _chatListFlow = MutableStateFlow<List<AbsChatRoomMsg>>(mutableListOf())
    /**
     * Set by sendCurrentMsg. Tracking reads roomId from it, and gift sending reads extBean from
     * it.
     */
    private val _currentMsgFlow = MutableStateFlow<ChatMsgModel?>(null)

    /**
     * Set by init. Right-button actions 2 and 3 read it. Before init, its ids become the text
     * "null" through toString.
     */
    private var _currentLiveRoom: LiveRoom? = null

    private val currentMsgModel: ChatMsgModel?
        get() = _currentMsgFlow.value

    val normalMsgFlow: Flow<AbsChatRoomMsg>
        get() = NormalMsgFlow(_chatListFlow, this)

    val absMsgFlow: Flow<AbsChatRoomMsg>
        get() = AbsMsgFlow(_chatListFlow, this)

    fun currentMsgFlow(): StateFlow<ChatMsgModel?> {
        return _currentMsgFlow
    }

    fun init(liveRoom: LiveRoom) {
        _currentLiveRoom = liveRoom
    }

    fun sendCurrentMsg(msgModel: ChatMsgModel?) {
        _currentMsgFlow.value = msgModel
    }

    /** 文本消息的埋点参数 */
    internal fun textMsgTrackParams(message: ImMessage): HashMap<String, Any>.() -> Unit = {
        put("msg_id", message.messageId ?: "")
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
     * A missing right button gives code 0, which handleAction ignores. Null content returns before
     * any code is checked.
     */
    internal fun ruleRightButtonClick(rule: MsgRule): (Any) -> Unit = {
        handleAction(rule.right_button?.action ?: 0, rule.right_button?.action_content)
    }

    /**
     * Runs the bottom button's own handler, if there is one, with Unit as the argument.
     */
    internal fun avatarTextBottomClick(msg: AvatarTextBtnChatRoomMsg): () -> Unit = {
        msg.bottomBtn?.onClick?.invoke(Unit)
    }

    /**
     * Posts the same event as onUpgradeClick in the companion.
     */
    internal val upgradeSingleTeamClick: (Any) -> Unit = {
        EventBus.getDefault().post(EventUpgradeSingleTeam(2))
    }

    internal val showTreasureBoxClick: (Any) -> Unit = {
        EventBus.getDefault().post(EvenShowTreasureBox())
    }

    internal val openWishListClick: (Any) -> Unit = {
        EventBus.getDefault().post(EventOpenWishListEvent())
    }

    /**
     * The Ref is read when the click happens, not when the lambda is built, so a CustomMsg parsed
     * into it later is still seen.
     */
    internal fun leftActionClick(customMsg: Ref.ObjectRef<CustomMsg?>): (Any) -> Unit = {
        handleAction(
            customMsg.element?.ui?.left_action ?: 0,
            customMsg.element?.ui?.left_action_content
        )
    }

    /**
     * Actions 1 to 3 are handled here, and any other code goes to handleAction. EventOpenH5Url is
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
                // Fire-and-forget on GlobalScope with the IO dispatcher, so it is not tied to any
                // lifecycle. It sends one gift to a single target, using "" when target_id is
                // null. Extras come from the current model's extBean, or an empty map.
                dataSource.sendGift(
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
                // Opens the gift panel on its bag tab for the room that init set.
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
            // A non-empty schema_url is routed. Otherwise the H5 event is posted, even with a null
            // URL.
            RouteDispatcher.dispatchUrl(customMsg.element?.schema_url ?: "")
        } else {
            EventBus.getDefault().post(EventOpenH5Url(customMsg.element?.h5_url))
        }
    }

    /**
     * Same as avatarTextBottomClick, but for text-button messages and in the (Any) -> Unit shape.
     */
    internal fun textBtnBottomClick(msg: TextBtnChatRoomMsg): (Any) -> Unit = {
        msg.bottomBtn?.onClick?.invoke(Unit)
    }

    /**
     * target_id is preferred over poke_target_id, with "" when both are null. The companion's
     * onFreeSignClick passes flag true and onPeachSignInClick passes false.
     */
    internal fun pokeTargetClick(customMsg: Ref.ObjectRef<CustomMsg?>, flag: Boolean): (Any) -> Unit = {
        EventBus.getDefault().post(
            PokeTargetEvent(
                customMsg.element?.target_id ?: customMsg.element?.poke_target_id ?: "",
                flag
            )
        )
    }

    // The members GlobalMsgMapper calls, over the ones above.
    internal fun getUserRepo() = userRepo
    internal fun getMedalRepo() = chatMsgMedalRepo
    internal fun getCupidId() = currentMsg?.presenterId
    internal fun getMicSeats(): List<LiveMember>? = onlineUsers
    internal fun isRoomActive() = liveRoom != null
    /**
     * A direct overload that returns the parsed message, instead of writing it into a Ref inside a
     * coroutine.
     */
    internal fun parseCustomMsg(message: CustomMessage): CustomMsg? =
        JsonUtil.fromJson(message.content, CustomMsg::class.java)
    /**
     * Builds the click lambda and invokes it at once with Unit.
     */
    internal fun onRuleButtonClick(rule: MsgRule) = ruleRightButtonClick(rule)(Unit)
    /**
     * Wraps the message in a fresh Ref, so the left action reads exactly this CustomMsg.
     */
    internal fun onBottomMsgLeftClick(customMsg: CustomMsg?) = leftActionClick(ref(customMsg))(Unit)
    internal fun onBottomMsgRightClick(button: RightButton, customMsg: CustomMsg?) =
        rightButtonClick(button, ref(customMsg))(Unit)

    companion object {
        private fun ref(customMsg: CustomMsg?) = Ref.ObjectRef<CustomMsg?>().apply { element = customMsg }
        internal fun getTag(owner: ChatMsgRepoImpl) = owner.TAG
        internal fun getCurrentMsg(owner: ChatMsgRepoImpl) = owner.currentMsg
        internal fun matchMsgRule(owner: ChatMsgRepoImpl, rules: List<MsgRule>?) = owner.findMatchingRule(rules)
        internal fun applyBaseInfo(owner: ChatMsgRepoImpl, msg: AbsChatRoomMsg, extension: Map<String, Any?>?, customMsg: CustomMsg?, source: String?) =
            owner.setBaseInfo(msg, extension, customMsg, source)
        // Tries the avatar-text button first, then the text button. A message of any other type
        // runs nothing and gives null.
        internal fun performBottomBtnClick(msg: NormalChatRoomMsg) = (msg as? AvatarTextBtnChatRoomMsg)?.bottomBtn?.onClick?.invoke(Unit)
            ?: (msg as? TextBtnChatRoomMsg)?.bottomBtn?.onClick?.invoke(Unit)
        internal fun onFreeSignClick(customMsg: CustomMsg?) = EventBus.getDefault().post(
            PokeTargetEvent(customMsg?.target_id ?: customMsg?.poke_target_id ?: "", true))
        internal fun onPeachSignInClick(customMsg: CustomMsg?) = EventBus.getDefault().post(
            PokeTargetEvent(customMsg?.target_id ?: customMsg?.poke_target_id ?: "", false))
        internal fun onUpgradeClick() = EventBus.getDefault().post(EventUpgradeSingleTeam(2))
        // Differs from onUpgradeClick only in the event argument, 1 instead of 2.
        internal fun onBuyClick() = EventBus.getDefault().post(EventUpgradeSingleTeam(1))
        internal fun onLookClick() = EventBus.getDefault().post(EvenShowTreasureBox())
        internal fun onParticipateClick() = EventBus.getDefault().post(EventOpenWishListEvent())
        // Same choice as schemaOrH5Click, but it takes the CustomMsg directly instead of through a
        // Ref.
        internal fun onChatRoomMsgBtnClick(customMsg: CustomMsg?) {
            if (!StringUtils.isEmpty(customMsg?.schema_url)) RouteDispatcher.dispatchUrl(customMsg?.schema_url ?: "")
            else EventBus.getDefault().post(EventOpenH5Url(customMsg?.h5_url))
        }
    }

    /**
     * A cold flow: each collect subscribes to upstream again through a new ImMsgMapper wrapping
     * the downstream collector. The mapper decides what is emitted.
     */
    class NormalMsgFlow(
        private val upstream: Flow<Any?>,
        private val repo: ChatMsgRepoImpl
    ) : Flow<AbsChatRoomMsg> {
        override suspend fun collect(collector: FlowCollector<AbsChatRoomMsg>) {
            upstream.collect(ImMsgMapper(collector, repo))
        }
    }

    /**
     * Same as NormalMsgFlow, but each upstream item goes through GlobalMsgMapper.
     */
    class AbsMsgFlow(
        private val upstream: Flow<Any?>,
        private val repo: ChatMsgRepoImpl
    ) : Flow<AbsChatRoomMsg> {
        override suspend fun collect(collector: FlowCollector<AbsChatRoomMsg>) {
            upstream.collect(GlobalMsgMapper(collector, repo))
        }
    }
}
