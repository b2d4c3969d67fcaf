/*
 * Builds the badges and bottom action button of a live-room chat message, reading each field from
 * the typed CustomMsg first and from the raw message map only when the typed field is null. Effect
 * medal ids and host-only ids are turned into icon URLs through GiftResRepository, then into
 * ImageMedalBean through ChatMsgMedalUtil, and the results are added to the message's imageMedals
 * list. The presenter and manager checks read the ChatMsgModel stored by applyMedals, so that call
 * has to come before the add methods. Until it does, the viewer is never treated as presenter, and
 * only the room lock flow can mark them as manager. Normal messages also get a bottom button
 * chosen by flag, and enter-room messages get their content text and follow label.
 */
package com.obrovan.core.liveroom.repo.chatmsg

import app.chat.utils.ChatMsgMedalUtil
import app.event2.EventSignIn
import app.liveconfig.LiveConfigUtil
import app.liveroom.LiveRoomRepository
import app.liveroom.repo2.ChatMsgApi
import app.liveroom.repo2.UserRepo
import org.greenrobot.eventbus.EventBus as EventCenter
import chat.medal.ChatMedalService
import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.config.LiveV3Configuration
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.EnterRoomChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.BtnBean
import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.core.liveroom.ui.chat.bean.EffectItem
import com.obrovan.core.liveroom.ui.chat.bean.EnterRoomBtn
import com.obrovan.core.liveroom.ui.chat.bean.ImageMedalBean
import com.obrovan.core.liveroom.ui.chat.bean.MedalMember
import com.obrovan.core.liveroom.ui.chat.bean.PayMicInfo
import com.obrovan.core.liveroom.ui.chat.event.EventJoinSingleTeam
import com.obrovan.core.liveroom.ui.chat.event.EventShowEditText
import gift.res.GiftResRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import live.base.LiveBaseFeature
import res.LuckyGoldResources
import text.isNullOrEmpty

/**
 * Keeps one ChatMsgModel at a time, and each applyMedals call replaces it for every message
 * handled after it.
 */
class ChatMsgMedalRepoImpl(
    private val userRepo: UserRepo,
    private val dataSource: ChatMsgApi,
    private val liveServerDataSource: LiveRoomRepository,
) : ChatMedalService {
    private val tag = ChatMsgMedalRepoImpl::class.java.simpleName

    /**
     * Null until applyMedals runs; while null, isMePresenter returns false and
     * isCurrentUserManager depends only on roomLockFlow.
     */
    private var chatMsgModel: ChatMsgModel? = null

    val liveConfig: LiveV3Configuration? = LiveConfigUtil.getLiveV3Config()

    /**
     * Mutates the message in place. The final imageMedals order is host-only icons, then effect
     * medals, then the pay_mic_info medal, because the host icons are inserted at index 0 after
     * the effect medals are appended.
     */
    override suspend fun addMedalsToNormalMsg(
        customChatRoomMsg: NormalChatRoomMsg,
        msg: Map<String, Any?>?,
        customMsg: CustomMsg?,
    ) {
        // The raw "effect" value is serialized to JSON and parsed again as Map<String,
        // List<EffectItem>>, the shape addImageMedals reads under the "medals" key.
        var effectList = customMsg?.effect
        if (effectList == null) {
            val effect = msg?.get("effect")
            effect?.apply {
                LiveBaseFeature.feature.info(tag, "handleImageMedals :: effect = $this")
                val effectJson = JsonUtil.toJson(this)
                effectList = JsonUtil.fromJson(
                    effectJson,
                    object : TypeToken<Map<String, List<EffectItem>>>() {}.type
                )
            }
        }

        // The lists are created here because the later imageMedals?.apply and ?.add calls skip
        // silently on null. Only this method initializes textMedals.
        if (customChatRoomMsg.imageMedals == null) {
            customChatRoomMsg.imageMedals = mutableListOf()
        }

        if (customChatRoomMsg.textMedals == null) {
            customChatRoomMsg.textMedals = mutableListOf()
        }

        // Runs for every normal message, enter-room ones included, before the medals are built.
        setEnterRoomBtn(customChatRoomMsg, msg, customMsg)

        if (customChatRoomMsg is EnterRoomChatRoomMsg) {
            setFollowInfo(customChatRoomMsg, msg, customMsg)
            // Set after setFollowInfo, so enter-room content is always drawn white whatever the
            // follow branch did.
            customChatRoomMsg.contentFontColor = "#FFFFFF"
        }

        // 勋章
        customChatRoomMsg.imageMedals?.apply {
            // Age and sex are passed so that a "282" medal entry can become a member badge (see
            // addImageMedals).
            val list = addImageMedals(effectList, customChatRoomMsg.age, customChatRoomMsg.sex)
            addAll(list)
        }

        // 加入判断，当前用户是主播，增加房间内身份列表
        if (isMePresenter()) {
            // Host-only icons are added only when the viewer's id equals the stored presenterId.
            addHostSeeIcons(customChatRoomMsg, msg, customMsg)
        }

        // pay_mic_info 中的勋章
        var payMicInfo = customMsg?.ext?.pay_mic_info
        // Same fallback as for effect: the raw map value is converted to PayMicInfo through a JSON
        // round trip.
        if (payMicInfo == null) {
            msg?.get("pay_mic_info")?.apply {
                LiveBaseFeature.feature.info(tag, "handleImageMedals :: pay_mic_info = $this")
                val powerJson = JsonUtil.toJson(this)
                payMicInfo = JsonUtil.fromJson(
                    powerJson,
                    object : TypeToken<PayMicInfo?>() {}.type
                )
            }
        }

        if (payMicInfo != null) {
            //当前用户在 show_ids 中才展示
            if (payMicInfo!!.show_ids?.contains(getSelfId()) == true) {
                // A null icon is passed as an empty string, and a null result from getMedalWithUrl
                // means no medal is added.
                val imageMedalBeanByKey = ChatMsgMedalUtil.getMedalWithUrl(payMicInfo!!.icon ?: "")
                if (imageMedalBeanByKey != null) {
                    payMicInfo?.apply {
                        customChatRoomMsg.imageMedals?.add(imageMedalBeanByKey)
                    }
                }
            }
        }
    }

    /**
     * Same medal steps as addMedalsToNormalMsg, but without the bottom button, follow info,
     * textMedals or age and sex. addImageMedals is called with its declared defaults, so the
     * age/sex badge depends on those values.
     */
    override suspend fun addMedalsToAbsMsg(
        absChatRoomMsg: AbsChatRoomMsg,
        msg: Map<String, Any?>?,
        customMsg: CustomMsg?,
    ) {
        var effectList = customMsg?.effect
        if (effectList == null) {
            val effect = msg?.get("effect")
            effect?.apply {
                LiveBaseFeature.feature.info(tag, "handleImageMedals :: effect = $this")
                val effectJson = JsonUtil.toJson(this)
                effectList = JsonUtil.fromJson(
                    effectJson,
                    object : TypeToken<Map<String, List<EffectItem>>>() {}.type
                )
            }
        }


        if (absChatRoomMsg.imageMedals == null) {
            absChatRoomMsg.imageMedals = mutableListOf()
        }

        // Effect medals are appended after any medals already on the message, and host icons are
        // later placed before all of them.
        absChatRoomMsg.imageMedals?.apply {
            val list = addImageMedals(effectList)
            addAll(list)
        }

        // 加入判断，当前用户是主播，增加房间内身份列表
        if (isMePresenter()) {
            addHostSeeIcons(absChatRoomMsg, msg, customMsg)
        }

        // pay_mic_info 中的勋章
        var payMicInfo = customMsg?.ext?.pay_mic_info
        if (payMicInfo == null) {
            msg?.get("pay_mic_info")?.apply {
                LiveBaseFeature.feature.info(tag, "handleImageMedals :: pay_mic_info = $this")
                val powerJson = JsonUtil.toJson(this)
                payMicInfo = JsonUtil.fromJson(
                    powerJson,
                    object : TypeToken<PayMicInfo?>() {}.type
                )
            }
        }

        if (payMicInfo != null) {
            //当前用户在 show_ids 中才展示
            if (payMicInfo!!.show_ids?.contains(getSelfId()) == true) {
                val imageMedalBeanByKey = ChatMsgMedalUtil.getMedalWithUrl(payMicInfo!!.icon ?: "")
                if (imageMedalBeanByKey != null) {
                    payMicInfo?.apply {
                        absChatRoomMsg.imageMedals?.add(imageMedalBeanByKey)
                    }
                }
            }
        }

    }

    /**
     * Resolves one medal id to its gift image URL; a missing URL is passed as an empty string to
     * getMedalWithUrl, which decides whether a bean comes back.
     */
    override suspend fun getImageMedal(medalId: Int): ImageMedalBean? {
        // 勋章
        val url = GiftResRepository.getGiftImage(medalId.toString())
        LiveBaseFeature.feature
            .debug(tag, "getImageMedal :: medalId = $medalId, url = $url")
        return ChatMsgMedalUtil.getMedalWithUrl(url ?: "") { }
    }

    /**
     * Only stores the model; no message is changed until the next add call reads it.
     */
    override fun applyMedals(chatMsgModel: ChatMsgModel) {
        this.chatMsgModel = chatMsgModel
    }

    /**
     * Reads only the "medals" key; other keys of the effect map are ignored and a null map returns
     * an empty list.
     */
    override suspend fun addImageMedals(
        map: Map<String, List<EffectItem>>?,
        age: Int?,
        sex: Int?,
    ): MutableList<ImageMedalBean> {
        val medals = mutableListOf<ImageMedalBean>()

        map?.run {
            val medalList = this["medals"]

            if (!medalList.isNullOrEmpty()) {
                // Ids of 0 or below are dropped before lookup. For example, medals with ids 0, 282
                // and 15 become the query ["282", "15"].
                val medalIdsList =
                    medalList.filter { it.id > 0 }.map { it.id.toString() }
                // Each returned pair holds an id and a nullable URL; the loop follows the order of
                // this result, not the order of the input list.
                val medalIcons = GiftResRepository.getGiftImages(medalIdsList)
                LiveBaseFeature.feature
                    .debug(tag, "addImageMedals :: medalIcons = $medalIcons")
                for (item in medalIcons) {
                    // 282 是特殊勋章，展示性别和年龄
                    if (item.first == "282") {
                        // The "282" entry ignores its URL and adds a MedalMember badge only when
                        // sex >= 0 and age > 0. With sex 1 and age 20 it is added; with sex -1 or
                        // age 0 nothing is added.
                        if (sex != null && sex >= 0 && age != null && age > 0) {
                            medals.add(ImageMedalBean(member = MedalMember(sex, age)))
                        }
                    } else {
                        // Entries with a null URL, or whose URL gives no bean, are skipped, so the
                        // result can be shorter than the id list.
                        item.second?.let {
                            val imageMedalBeanByKey = ChatMsgMedalUtil.getMedalWithUrl(it) { }
                            if (imageMedalBeanByKey != null) {
                                medals.add(imageMedalBeanByKey)
                            }
                        }
                    }
                }
            }
        }
        return medals
    }

    /**
     * 消息带上房间身份信息
     *
     */
    private fun addHostSeeIcons(
        chatRoomMsg: AbsChatRoomMsg,
        msg: Map<String, Any?>?,
        customMsg: CustomMsg?,
    ) {
        // The typed host_see_ids wins; otherwise the raw value is parsed as a list of Int ids
        // through JSON.
        var payloads = customMsg?.host_see_ids
        if (payloads == null) {
            val seeId = msg?.get("host_see_ids")
            seeId?.apply {
                LiveBaseFeature.feature.info(tag, "handleImageMedals :: host_see_ids = $this")
                val seeIdJson = JsonUtil.toJson(this)
                payloads = JsonUtil.fromJson(
                    seeIdJson,
                    object : TypeToken<List<Int>?>() {}.type
                )
            }
        }
        val hostSeeIcons = mutableListOf<ImageMedalBean>()
        val medalIds = payloads?.map { it.toString() }
        // With no ids at all, an empty list is queried and nothing is inserted.
        val medalIcons = GiftResRepository.getGiftImages(medalIds ?: listOf())
        for (item in medalIcons) {
            item.second?.let {
                val imageMedalBeanByKey = ChatMsgMedalUtil.getMedalWithUrl(it) { }
                if (imageMedalBeanByKey != null) {
                    hostSeeIcons.add(imageMedalBeanByKey)
                }
            }
        }
        // Inserting at index 0 keeps the host icons in lookup order, in front of the medals
        // already present. A null imageMedals would drop them, but both callers create the list
        // first.
        chatRoomMsg.imageMedals?.addAll(0, hostSeeIcons)
    }

    /**
     * Reads the current value of the room state, so a button click sees the room at click time,
     * not at build time.
     */
    fun getLiveRoom() = liveServerDataSource.liveRoom.value

    private fun getSelfId() = userRepo.currentUser().member.id

    /**
     * True when either the stored model says manager or roomLockFlow currently holds true; with no
     * model only the flow counts.
     */
    private fun isCurrentUserManager() =
        (chatMsgModel?.isManager ?: false) || liveServerDataSource.roomLockFlow.value

    /**
     * 判断当前用户是否是主播
     */
    private fun isMePresenter(): Boolean {
        // A null or empty presenterId makes the viewer a non-presenter, even when the ids would
        // otherwise compare equal.
        return if (!chatMsgModel?.presenterId.isNullOrEmpty()) {
            getSelfId() == chatMsgModel?.presenterId
        } else {
            false
        }
    }

    /**
     * The flags are checked in order and only the first true one is used, so at most one bottomBtn
     * is set. When no branch applies, bottomBtn keeps its earlier value.
     */
    private fun setEnterRoomBtn(
        customChatRoomMsg: NormalChatRoomMsg,
        msg: Map<String, Any?>?,
        customMsg: CustomMsg?,
    ) {
        // 底部按钮
        var enterRoomBtn = customMsg?.ext?.enter_room_button
        if (enterRoomBtn == null) {
            // The raw fallback is cast with as? HashMap, so a value of any other type reaches
            // toEnterRoomBtn as null.
            val enterRoomButton = EnterRoomBtn.toEnterRoomBtn(msg?.get("enter_room_button") as? HashMap<*, *>)
            enterRoomBtn = enterRoomButton
        }

        // Logging evaluates getSelfId, isMePresenter and isCurrentUserManager for every message,
        // whether or not a button results.
        LiveBaseFeature.feature
            .info(
                tag,
                "setContent enterRoomBtn = ${enterRoomBtn != null}  customChatRoomMsg.id = ${customChatRoomMsg.id} myId = ${getSelfId()} " +
                        " isMePresenter = ${isMePresenter()}" +
                        "  isMeManager = ${isCurrentUserManager()}"
            )
        enterRoomBtn?.apply {
            // Welcome buttons go only to the presenter or a manager, and never on the viewer's own
            // message.
            if (this.isWelcomeStranger) {
                // 欢迎陌生人
                // 判断本人是否管理员或者主播
                if (isMePresenter() || isCurrentUserManager()) {
                    if (getSelfId() != customChatRoomMsg.id) {
                        customChatRoomMsg.bottomBtn =
                            BtnBean(
                                this.button_content,
                                fontColor = "#99ffffff",
                                textSize = 10f,
                                bgRes = LuckyGoldResources.buttonBg
                            ) {
                                // The click starts a GlobalScope coroutine, tagged 1 for the
                                // stranger welcome and 2 for the member welcome, passing the
                                // message id and presenter id with null ids replaced by empty
                                // strings.
                                GlobalScope.launch {
                                    reportMedalEvent(
                                        1,
                                        customChatRoomMsg.id ?: "",
                                        chatMsgModel?.presenterId ?: "",
                                        getLiveRoom()?.legacyRoomId,
                                        getLiveRoom()?.roomId?.toString(),
                                    )
                                }
                            }
                    }
                }
            } else if (this.isWelcomeMember) {
                //欢迎会员，有权限的人才看
                if (isMePresenter() || isCurrentUserManager()) {
                    // Same own-message exclusion as the stranger branch.
                    if (getSelfId() != customChatRoomMsg.id) {
                        customChatRoomMsg.bottomBtn = BtnBean(
                            this.button_content,
                            fontColor = "#99ffffff",
                            textSize = 10f,
                            bgRes = LuckyGoldResources.buttonBg
                        ) {
                            GlobalScope.launch {
                                reportMedalEvent(
                                    2,
                                    customChatRoomMsg.id ?: "",
                                    chatMsgModel?.presenterId ?: "",
                                    getLiveRoom()?.legacyRoomId,
                                    getLiveRoom()?.roomId?.toString(),
                                )
                            }
                        }
                    }
                }
            } else if (this.isReplyTa) {
                // 回应Ta，只有自己看到
                if (getSelfId() == this.target_id) {
                    // Shown only to the viewer whose id equals target_id. A click posts the
                    // nickname wrapped as " @ nick " to prefill the input.
                    customChatRoomMsg.bottomBtn =
                        BtnBean(
                            this.button_content,
                            fontColor = "#99ffffff",
                            textSize = 10f,
                            bgRes = LuckyGoldResources.buttonBg
                        ) {
                            // 回应Ta自动添加@
                            EventCenter.getDefault().post(EventShowEditText(" @ ${customChatRoomMsg.nickname} "))
                        }
                }
            } else if (this.isSignIn) {
                // 签到，对所有人可见，排除主播，
                if (!isMePresenter()) {
                    // Every viewer except the presenter gets the sign-in button, which uses its
                    // own icon, colour and background; a click posts EventSignIn.
                    customChatRoomMsg.bottomBtn =
                        BtnBean(
                            this.button_content,
                            leftDrawableRes = LuckyGoldResources.signInIcon,
                            fontColor = "#F68D1B",
                            textSize = 10f,
                            bgRes = LuckyGoldResources.signInButtonBg
                        ) {
                            EventCenter.getDefault().post(EventSignIn())
                        }
                }
            } else if (this.isJoinTeam) {
                // 加入战队，对所有人可见，排除主播
                if (!isMePresenter()) {
                    // Every viewer except the presenter gets the join-team button, with larger
                    // dark text; a click posts EventJoinSingleTeam.
                    customChatRoomMsg.bottomBtn =
                        BtnBean(
                            this.button_content,
                            fontColor = "#333333",
                            textSize = 12f,
                            bgRes = LuckyGoldResources.joinTeamButtonBg
                        ) {
                            EventCenter.getDefault().post(EventJoinSingleTeam())
                        }
                }
            }
        }
    }

    private fun setFollowInfo(
        customChatRoomMsg: EnterRoomChatRoomMsg,
        msg: Map<String, Any?>?,
        customMsg: CustomMsg?,
    ) {
        // This value is overwritten right below, where an empty or null content becomes "comes
        // in".
        customChatRoomMsg.content = customMsg?.content
        var followType = customMsg?.follow_type ?: ""
        var followWho = customMsg?.follow_who ?: ""
        customChatRoomMsg.content =
            if (customMsg?.content.isNullOrEmpty()) "comes in" else customMsg?.content
        // For the presenter, followFrom takes follow_type if non-empty, otherwise follow_member's
        // nickname if non-empty, otherwise follow_who. For example, empty type, null member and
        // follow_who "x" give "x".
        if (isMePresenter()) {
            //我是主播，
            customChatRoomMsg.followFrom = if (!followType.isNullOrEmpty()) {
                followType
            } else {
                if (customMsg?.follow_member?.nickname.isNullOrEmpty()) {
                    followWho
                } else {
                    customMsg?.follow_member?.nickname ?: ""
                }
            }
        } else if (customMsg?.member?.id == getSelfId() || customMsg?.follow_member?.id == getSelfId()) {
            //如果是自己走关注样式
            customChatRoomMsg.followFrom = customMsg?.follow_member?.nickname ?: ""
        } else {
            // Every other viewer leaves followFrom unchanged and gets only the content text.
            return
        }
    }

    private suspend fun reportMedalEvent(
        eventType: Int,
        customChatRoomMsgId: String?,
        roomPresenterId: String?,
        legacyRoomId: String?,
        roomId: String?
    ) {
    }
}
