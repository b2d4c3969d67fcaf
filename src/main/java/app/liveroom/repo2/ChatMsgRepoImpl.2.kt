package app.liveroom.repo2

import app.account.AccountManager
import app.core2.decodeText
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.config.LiveV3Configuration
import com.obrovan.core.liveroom.event.EventOpenMemberDialog
import com.obrovan.core.liveroom.event.EventOpenMicRewards
import com.obrovan.core.liveroom.event.EventSendMessage
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.CpInfo
import com.obrovan.core.liveroom.repo.bean.FamilyBadge
import com.obrovan.core.liveroom.repo.bean.GiftChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.core.liveroom.ui.chat.bean.EventClickFollow
import com.obrovan.core.liveroom.ui.chat.bean.MsgRule
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.datasource.server.response.MemberBrand
import com.jalralio.feature.foundation.bean.MemberSpecialEffectBean
import app.model2.SpecialEffectUtils
import app.base.EventBusUtil
import app.cache3.PageCache
import live.base.LiveBaseFeature
import app.liveconfig.LiveConfigUtil
import app.live.model2.LiveMember
import app.liveroom.LiveRoomRepository
import chat.medal.ChatMedalService
import app.route3.RouteDispatcher
import text.isNullOrEmpty

class ChatMsgRepoImpl constructor(
    private val imDataSource: PageCache,
    val userRepo: UserRepo,
    val dataSource: ChatMsgApi,
    val chatMsgMedalRepo: ChatMedalService,
    private val liveServerDataSource: LiveRoomRepository
) : ChatMsgRepo {

    internal val TAG = ChatMsgRepoImpl::class.java.simpleName
    private val liveConfig: LiveV3Configuration = LiveConfigUtil.getLiveV3Config()
    /**
     * Set by showMsg. isPresenter reads it, so isPresenter is false until a message has been
     * shown.
     */
    private var currentMsg : ChatMsgModel? = null

    override fun chatMsgFlow() = AbsMsgFlow(imDataSource.customMsgFlow,this)
    override fun liveRoomState() =  liveServerDataSource.liveRoomFlow

    override suspend fun getNotice(
        targetId: Long,
        orgid: Long,
        type: Int
    ): List<Pair<String, Int?>>? {
        // Returns null when the request gives no data or no notice. Otherwise it returns a single
        // pair of notice text and icon.
        return dataSource.getLiveNotice(targetId, orgid, type).await(true, false)?.data?.let {
            if (it.notice != null) {
                return listOf(Pair(it.notice!!, it.msg_icon));
            }
            return null
        }
    }

    override fun showMsg(chatMsgModel: ChatMsgModel) {
        currentMsg = chatMsgModel
        chatMsgMedalRepo.applyMedals(chatMsgModel)
    }

    override fun observeChatRoomMsg() = NormalMsgFlow(imDataSource.pageMsgFlow,this)

    // Dispatches the event that belongs to a chat message action code
    private fun handleAction(act: Int, actStr: String?) {
        // A null payload means no action. Codes not listed below do nothing.
        actStr ?: return
        val json = JsonUtil.toJsonObject(actStr)
        when (act) {
            // The target id must arrive as a JSON string; a numeric value is skipped.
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
        setBaseInfo(msg, extension,customMsg,"handleImageMedals1")
        chatMsgMedalRepo.addMedalsToNormalMsg(msg, extension,customMsg)
    }

    val onlineUsers : List<LiveMember>
        get() = liveServerDataSource.micsFlow.value

    private val liveRoom: LiveRoom?
        get() = liveServerDataSource.liveRoomFlow.value

    //命中对用户主播是否发言
    private fun findMatchingRule(rules: List<MsgRule>?): MsgRule? {
        // The first matching rule wins, so rule order matters. A safety rule matches any user, and
        // null or empty rules give null.
        rules?.forEach { rule ->
            if (
                (rule.isHost && isPresenter()) ||
                (rule.isNotHost && isPresenter().not()) ||
                (rule.isIn && rule.rule_content?.contains(AccountManager.getToken()) == true) ||
                (rule.isNotIn && rule.rule_content?.contains(AccountManager.getToken()) != true) ||
                rule.isSafety
            ) return rule
        }
        return null
    }

    /**
     * The decoded uid as an Int, or 0 when it is not a whole number in Int range.
     */
    val  userIdInt : Int
        get() = decodeText(userRepo.currentUser().profile.uid).toIntOrNull()?: 0

    suspend fun addMedalsAbs(
        abs: AbsChatRoomMsg,
        extension: Map<String, Any?>?,
        customMsg: CustomMsg?
    ){
        setBaseInfo(abs,extension,customMsg,"handleImageMedals2")
        chatMsgMedalRepo.addMedalsToAbsMsg(abs,extension,customMsg)
    }

    /**
     * Fills the sender fields. Extension values win over the member fields of customMsgBean. The
     * source is used only in the log.
     */
    internal fun setBaseInfo(  msg :AbsChatRoomMsg,
                              extension: Map<String, Any?>?,
                              customMsgBean: CustomMsg?,
                              source:String?
    ){
        var familyBadgeData = extension?.get("family_badge")
        // Round-tripping through JSON turns a map from the extension into a FamilyBadge. A gift
        // message keeps its own badge only when both other sources are empty.
        var familyBadgeJson = JsonUtil.toJson(familyBadgeData)
        var familyBadge = JsonUtil.fromJson(familyBadgeJson, FamilyBadge::class.java)
            ?:customMsgBean?.member?.family_badge
            ?: (msg as? GiftChatRoomMsg)?.familyBadge

        var cpBadgeData = extension?.get("cp_info")
        // cp_info is parsed the same way. The cast keeps a value that is already a CpInfo when
        // parsing gives nothing.
        var cpBadge = if(cpBadgeData!=null)  JsonUtil.fromJson(JsonUtil.toJson(cpBadgeData), CpInfo::class.java) else null
        cpBadge = cpBadge
        ?:cpBadgeData as? CpInfo
        ?:customMsgBean?.member?.cp_info

        LiveBaseFeature.getFeature().d(TAG,"setBaseInfo :: familyBadge = $familyBadge familyBadgeJson = $familyBadgeJson  cpBadgeJson = $cpBadgeData source = $source")
        // Both badges are always overwritten, with null when no source has one.
        msg.apply {
            this.family_badge=familyBadge
            this.cp_info=cpBadge
        }
        val ext = customMsgBean?.ext
        val brand = ext?.brand
        // The brand from customMsgBean is preferred. The extension's brand string is parsed only
        // when any link in that chain is null.
        val memberBrand=if(customMsgBean ==null ||ext == null || brand ==null){
             JsonUtil.fromJson(extension?.get("brand") as? String, MemberBrand::class.java)
        }else{
            brand
        }
        val account = (extension?.get("account") as? String)?:customMsgBean?.member?.id ?: customMsgBean?.account

        msg.id= account
        msg.nickname=extension?.get("nickname") as? String
        // An empty nickname falls back to the member's nickname, then to the brand's.
        if(isNullOrEmpty(msg.nickname))
            msg.nickname=customMsgBean?.member?.nickname?:  memberBrand?.nickname

        msg.avatarUrl= extension?.get("avatar") as? String
        if(isNullOrEmpty(msg.avatarUrl))
            msg.avatarUrl=customMsgBean?.member?.avatar_url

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
            // Stores an effect taken from the extension back on customMsgBean, so later readers of
            // it see the same effect.
            if(customMsgBean!=null && customMsgBean.special_effect ==null){
                customMsgBean.special_effect =this
            }
            // Missing URLs become empty strings. With no effect data, these fields keep their
            // previous values.
            msg.bgImgUrl = bubble_bg_url?.static ?:""
            msg.decorate =avatar_frame?.static?:""
            // Only gift frames get an svga name, e.g. gift_id 12 gives "avatar_gift_id_12.svga".
            msg.svgaName= if(SpecialEffectUtils.isGiftEffect(avatar_frame)){
                "avatar_gift_id_${avatar_frame?.gift_id}.svga"
            }else{
                ""
            }
            msg.effectId =avatar_frame?.gift_id
            msg.effectUrl =avatar_frame?.dynamic?:""
        }

        // -1 means unknown sex. Only a boxed Int in the extension counts, so other number types
        // fall back to the member's value.
        msg.sex=extension?.get("sex") as? Int ?: -1
        if(msg.sex==-1)
            msg.sex=customMsgBean?.member?.sex?: -1

        msg.age=extension?.get("age") as? Int ?: 0
        // An age of zero or below is treated as missing.
        if(msg.age<=0)
            msg.age=customMsgBean?.member?.age ?: 0
    }

    /**
     * True only for a non-empty presenterId equal to the current user's uid.
     */
    fun isPresenter() = !isNullOrEmpty(currentMsg?.presenterId) && userRepo.currentUser().profile.uid == currentMsg?.presenterId
}
