/*
 * Turns each incoming custom IM message into a chat-room display message and passes it to a
 * downstream flow collector. emit first parses the raw message into a CustomMsg on the Default
 * dispatcher through owner. It then walks a when chain keyed on msgType, and the first matching
 * branch builds the display bean. Most branches fill that bean through owner helpers
 * (handleChatMsg, applyBaseInfo, addMedalsAbs) using the message's extension map, and owner also
 * supplies the current user, medal repo, mic seats and click handlers. A null result, from an
 * unmatched type or a visibility filter, is dropped; any other result is logged and emitted.
 */
package app.liveroom.repo2

import app.chat.utils.ChatMsgGiftUtil
import app.chat.utils.ChatMsgUrlUtil
import text.TextUtil as TextHelper
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.AvatarTextBtnChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.BottomFloatChatMsg
import com.obrovan.core.liveroom.repo.bean.EnterRoomChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.EnterRoomFriendMsg
import com.obrovan.core.liveroom.repo.bean.ImageMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.RankingListMsg
import com.obrovan.core.liveroom.repo.bean.TextBtnChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.BtnBean
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.core.liveroom.ui.chat.bean.isFriendEnter
import app.im.CustomMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import oi.ChatMsgRes
import live.base.LiveBaseFeature

/**
 * Acts as an adapter collector that sits between a flow of raw IM values and downstream. Although
 * the class is generic in T, emit casts every value to CustomMessage, so it may only be collected
 * from flows whose values are CustomMessage instances.
 */
class GlobalMsgMapper<T> constructor(
    val downstream: FlowCollector<AbsChatRoomMsg>,
    val owner: ChatMsgRepoImpl
) : FlowCollector<T> {

    /**
     * Runs in three steps: parse off the caller's dispatcher, build one display message, then emit
     * it. Between zero and one message reaches downstream per input value.
     */
    override suspend fun emit(value: T) {
        // Precondition: value must be a CustomMessage, because the unchecked `as` cast throws
        // ClassCastException for anything else.
        val msgBody = value as CustomMessage
        // This is a var because it is assigned inside the withContext lambda. If parsing yields
        // null, every branch test below compares null against a literal or true and fails, so the
        // when falls to else and nothing is emitted.
        var customMsg: CustomMsg? = null
        // Only the parsing step is moved to Dispatchers.Default. withContext suspends until it
        // finishes, so customMsg is set before the when below reads it, and building and emitting
        // resume on the caller's context.
        withContext(Dispatchers.Default) {
            customMsg = owner.parseCustomMsg(msgBody)
        }
        // The extension map is passed unchanged into owner's helper calls and read directly for
        // "relations" and "avatar". It may be null, which is why every read of it uses ?.
        val map = msgBody.extension
        // Branches are tested top to bottom and the first true one wins. Exact-match types are
        // checked before the later contains-based ones, so a type such as "SET_ADMIN_X" or
        // "VIDEO_ROOM_GIFT_2" is caught by its substring branch. Types no branch covers yield
        // null.
        val msg: AbsChatRoomMsg? = when {
            // Both rank-list and red-packet-result messages render as a ranking entry. A missing
            // rankInfo makes titleEffectId fall back to 0 before the medal lookup.
            customMsg?.msgType == "LIVE_RANK_LIST" || customMsg?.msgType == "RedPacketResult" -> {
                val titleEffectId = customMsg?.rankInfo?.titleEffectId ?: 0
                val medal = owner.getMedalRepo().getImageMedal(titleEffectId)
                val rankMsg = RankingListMsg(medal, customMsg?.rankInfo)
                // As in most branches, a missing msg_icon falls back to 0.
                rankMsg.msg_icon = customMsg?.msg_icon ?: 0
                rankMsg
            }
            (customMsg?.msgType == "ENTER_CHAT_ROOM_NEW" && ChatMsgRepoImpl.getCurrentMsg(owner)?.isNewLiveRoom == true) ||
                (customMsg?.msgType == "ENTER_CHAT_ROOM" && ChatMsgRepoImpl.getCurrentMsg(owner)?.isNewLiveRoom == false) -> {
                // This branch is reached only when the entry type matches the room generation:
                // "ENTER_CHAT_ROOM_NEW" needs isNewLiveRoom true and "ENTER_CHAT_ROOM" needs it
                // false. If owner's current message is null, both tests fail, no later branch
                // matches either type, and the entry is dropped. A friend entry is then split off
                // from an ordinary entry.
                if (customMsg?.isFriendEnter() == true) {
                    // The constructor takes the friend's avatar first, then the entering member's
                    // avatar, then the rich content. Medals are added afterwards from the
                    // extension map.
                    val friendMsg = EnterRoomFriendMsg(
                        customMsg?.friend_member?.avatar_url,
                        customMsg?.member?.avatar_url,
                        customMsg?.rich_content
                    )
                    friendMsg.msg_icon = customMsg?.msg_icon ?: 0
                    friendMsg.msg_template = customMsg?.msg_template
                    owner.addMedalsAbs(friendMsg, map, customMsg)
                    friendMsg
                } else {
                    // For an ordinary entry, the fields are copied from customMsg before
                    // handleChatMsg runs. Relations, isMe and the nickname-separator flag are set
                    // after it, so those later values are the ones that remain.
                    val enterMsg = EnterRoomChatRoomMsg()
                    enterMsg.msg_icon = customMsg?.msg_icon ?: 0
                    enterMsg.msg_template = customMsg?.msg_template
                    enterMsg.rich_content = customMsg?.rich_content
                    owner.handleChatMsg(enterMsg, map, customMsg)
                    try {
                        // The `as?` cast checks only that the object is an ArrayList. Because of
                        // generic erasure, element types are not verified at this point.
                        val relations = map?.get("relations") as? ArrayList<String>
                        if (relations != null) {
                            enterMsg.relations = relations
                        }
                    } catch (e: Exception) {
                        // relations in the extension are optional
                    }
                    // Relations from customMsg.ext are applied second, so when both sources are
                    // present, the ext list overrides the one read from the extension map.
                    customMsg?.ext?.relations?.let { enterMsg.relations = it }
                    // The entry is flagged as the user's own when the current user's member id
                    // equals the entering member's id.
                    enterMsg.isMe = owner.getUserRepo().currentUser().member.id == customMsg?.member?.id
                    enterMsg.showNicknameSemicolon = false
                    enterMsg
                }
            }
            // The message is returned as null, and so dropped, unless the current user matches at
            // least one of three ids. The cupid check compares owner.userIdInt as a string with
            // cupid_id, while the two target checks compare member ids.
            customMsg?.msgType == "VIDEO_ROOM_PEACH_BROADCAST_NOTICE" -> {
                // shown only to the cupid, the poked member or the target
                if (owner.userIdInt.toString() != customMsg?.cupid_id &&
                    owner.getUserRepo().currentUser().member.id != customMsg?.poke_target_id &&
                    owner.getUserRepo().currentUser().member.id != customMsg?.target_id
                ) {
                    null
                } else {
                    val noticeMsg = TextBtnChatRoomMsg()
                    noticeMsg.msg_icon = customMsg?.msg_icon ?: 0
                    noticeMsg.msg_template = customMsg?.msg_template
                    owner.handleChatMsg(noticeMsg, map, customMsg)
                    // Newlines are stripped so the notice renders as a single white segment. A
                    // null content becomes an empty key.
                    noticeMsg.contentMap = mutableMapOf((customMsg?.content?.replace("\n", "") ?: "") to "#FFFFFF")
                    // The "Free signing" button is attached when owner.getCupidId() differs from
                    // the message's cupid_id. The visibility test above used userIdInt instead.
                    if (owner.getCupidId().toString() != customMsg?.cupid_id) {
                        noticeMsg.bottomBtn = BtnBean(
                            content = "Free signing",
                            bgRes = ChatMsgRes.free_sign_btn_bg,
                            leftDrawableRes = ChatMsgRes.free_sign_btn_icon,
                            onClick = { ChatMsgRepoImpl.onFreeSignClick(customMsg) }
                        )
                    }
                    noticeMsg
                }
            }
            // The sign-in notice renders its content as HTML, and tapping anywhere on the message
            // calls the peach sign-in handler with the original customMsg.
            customMsg?.msgType == "VIDEO_ROOM_PEACH_SIGN_IN_NOTICE" -> {
                val signInMsg = TextBtnChatRoomMsg()
                signInMsg.msg_icon = customMsg?.msg_icon ?: 0
                signInMsg.msg_template = customMsg?.msg_template
                signInMsg.htmlContent = customMsg?.content
                owner.handleChatMsg(signInMsg, map, customMsg)
                signInMsg.onClick = { ChatMsgRepoImpl.onPeachSignInClick(customMsg) }
                signInMsg
            }
            // Content, icon and template are assigned after handleChatMsg, so these values are the
            // ones the message keeps even if that call set the same fields.
            customMsg?.msgType == "VIDEO_ROOM_BIRTHDAY_WELCOME" -> {
                val birthdayMsg = NormalChatRoomMsg()
                owner.handleChatMsg(birthdayMsg, map, customMsg)
                birthdayMsg.content = customMsg?.content ?: ""
                birthdayMsg.msg_icon = customMsg?.msg_icon ?: 0
                birthdayMsg.msg_template = customMsg?.msg_template
                birthdayMsg
            }
            // The substring test means any type containing either marker lands here. Both set and
            // cancel pass "SET_ADMIN" to applyBaseInfo, and the content is drawn in gold.
            customMsg?.msgType?.contains("SET_ADMIN") == true ||
                customMsg?.msgType?.contains("CANCEL_ADMIN") == true -> {
                val adminMsg = NormalChatRoomMsg()
                ChatMsgRepoImpl.applyBaseInfo(owner, adminMsg, map, customMsg, "SET_ADMIN")
                adminMsg.content = customMsg?.content
                adminMsg.contentFontColor = "#FFD88F"
                adminMsg.msg_icon = customMsg?.msg_icon ?: 0
                adminMsg.msg_template = customMsg?.msg_template
                adminMsg
            }
            // These four types share a two-segment layout: the nickname in grey followed by the
            // content in gold. mutableMapOf keeps insertion order, which fixes the rendering
            // order.
            customMsg?.msgType == "VIDEO_ROOM_PAYFEE_SINGLE" ||
                customMsg?.msgType == "ENTER_VIDEO_WECOME_MSG" ||
                customMsg?.msgType == "BE_FRIEND" ||
                customMsg?.msgType == "APPLY_TO_EXCLUSIVE_ROOM" -> {
                val textMsg = TextBtnChatRoomMsg()
                textMsg.msg_icon = customMsg?.msg_icon ?: 0
                textMsg.msg_template = customMsg?.msg_template
                owner.handleChatMsg(textMsg, map, customMsg)
                // The nickname is read after handleChatMsg, so it is whatever that call left on
                // the message, with null becoming "". Duplicate keys collapse, so if the nickname
                // and content are both "", the map holds one gold entry.
                textMsg.contentMap = mutableMapOf(
                    (textMsg.nickname ?: "") to "#8E8594",
                    (customMsg?.content ?: "") to "#FFD88F"
                )
                textMsg
            }
            customMsg?.msgType == "VIDEO_ROOM_PEACH_AUTO_SIGN" -> {
                val signMsg = TextBtnChatRoomMsg()
                signMsg.htmlContent = customMsg?.content
                signMsg.msg_icon = customMsg?.msg_icon ?: 0
                signMsg.msg_template = customMsg?.msg_template
                owner.handleChatMsg(signMsg, map, customMsg)
                signMsg
            }
            // No helper call is made for this type, so only the HTML content, icon and template
            // are set on the bean.
            customMsg?.msgType == "MEMBER_REMIND_CUPID_OPEN_CHALLENGE" -> {
                val remindMsg = TextBtnChatRoomMsg()
                remindMsg.htmlContent = customMsg?.content
                remindMsg.msg_icon = customMsg?.msg_icon ?: 0
                remindMsg.msg_template = customMsg?.msg_template
                remindMsg
            }
            // A friend application is shown only while the room is active and some mic seat holds
            // the target member with micType "video". The map built first is replaced when the
            // message is shown, and the whole message becomes null otherwise. A null mic-seat list
            // counts as no match.
            customMsg?.msgType == "FRIEND_APPLY" -> {
                val applyMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(applyMsg, map, customMsg)
                applyMsg.contentMap = mutableMapOf(
                    (applyMsg.nickname ?: "") to "#8E8594",
                    (customMsg?.content ?: "") to "#FFD88F"
                )
                applyMsg.msg_icon = customMsg?.msg_icon ?: 0
                applyMsg.msg_template = customMsg?.msg_template
                // shown only while the target sits on a video seat
                if (owner.isRoomActive() && (
                        owner.getMicSeats()?.any { seat ->
                            seat.member.id == customMsg?.target?.id &&
                                seat.mic.micType == "video"
                        } == true ||
                            owner.getMicSeats()?.any { seat ->
                                seat.member.id == customMsg?.target?.id &&
                                    seat.mic.micType == "video"
                            } == true
                        )
                ) {
                    // When the application is shown, the server content is swapped for the fixed
                    // phrase "apply for friends" after the nickname.
                    applyMsg.contentMap = mutableMapOf(
                        (applyMsg.nickname ?: "") to "#8E8594",
                        "apply for friends" to "#FFD88F"
                    )
                    applyMsg
                } else {
                    null
                }
            }
            // Both types render the content as a single gold segment after base info is applied.
            customMsg?.msgType == "JOIN_SINGLE_TEAM" || customMsg?.msgType == "BLIND_GIFT_PROFIT" -> {
                val textMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(textMsg, map, customMsg)
                textMsg.contentMap = mutableMapOf((customMsg?.content ?: "") to "#FFD88F")
                textMsg.msg_icon = customMsg?.msg_icon ?: 0
                textMsg.msg_template = customMsg?.msg_template
                textMsg
            }
            // This branch reads desc rather than content and draws it in orange.
            customMsg?.msgType == "GRAVITY_UP_TOAST" -> {
                val gravityMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(gravityMsg, map, customMsg)
                gravityMsg.contentMap = mutableMapOf((customMsg?.desc ?: "") to "#FF8400")
                gravityMsg.msg_icon = customMsg?.msg_icon ?: 0
                gravityMsg.msg_template = customMsg?.msg_template
                gravityMsg
            }
            // A four-part coloured sentence (actor, content, target, action) is built only when
            // the actor nickname, the target nickname and action_desc are all non-empty. Otherwise
            // the raw content is rendered as HTML.
            customMsg?.msgType == "CHAT_NOTIFICATION" -> {
                val notifyMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(notifyMsg, map, customMsg)
                if (!TextHelper.isEmpty(notifyMsg.nickname) &&
                    !TextHelper.isEmpty(customMsg?.target?.nickname) &&
                    !TextHelper.isEmpty(customMsg?.action_desc)
                ) {
                    notifyMsg.contentMap = mutableMapOf(
                        (notifyMsg.nickname ?: "") to "#8E8594",
                        (customMsg?.content ?: "") to "#FFFFFF",
                        (customMsg?.target?.nickname ?: "") to "#8E8594",
                        (customMsg?.action_desc ?: "") to "#FF6D8B"
                    )
                } else {
                    notifyMsg.htmlContent = customMsg?.content ?: ""
                }
                notifyMsg.msg_icon = customMsg?.msg_icon ?: 0
                notifyMsg.msg_template = customMsg?.msg_template
                notifyMsg
            }
            // Base info is applied first and handleChatMsg second, then the HTML content and
            // background colour are set. A matched rule from msgRuleList then overrides these
            // values.
            customMsg?.msgType == "COMMON_AVATAR_TEXT_CHAT_MSG" -> {
                val avatarMsg = AvatarTextBtnChatRoomMsg()
                ChatMsgRepoImpl.applyBaseInfo(owner, avatarMsg, map, customMsg, "COMMON_AVATAR_TEXT_CHAT_MSG")
                owner.handleChatMsg(avatarMsg, map, customMsg)
                avatarMsg.htmlContent = customMsg?.content
                avatarMsg.bgColor = customMsg?.bg_color
                avatarMsg.msg_icon = customMsg?.msg_icon ?: 0
                avatarMsg.msg_template = customMsg?.msg_template
                // When a rule matches, its content always replaces htmlContent. A non-empty rule
                // avatar replaces the icon by clearing msg_icon to 0, and a right button creates a
                // bean whose click goes to owner.onRuleButtonClick. A tap on the message body runs
                // that same bottom-button click.
                val rule = ChatMsgRepoImpl.matchMsgRule(owner, customMsg?.msgRuleList)
                LiveBaseFeature.feature.d(ChatMsgRepoImpl.getTag(owner), "observeGlobalMsg :: rule = $rule")
                if (rule != null) {
                    if (!TextHelper.isEmpty(rule.avatar)) {
                        avatarMsg.avatarUrl = rule.avatar
                        avatarMsg.msg_icon = 0
                    }
                    avatarMsg.htmlContent = rule.content
                    if (rule.right_button != null) {
                        val bean = BtnBean()
                        bean.content = rule.right_button?.title
                        bean.action = rule.right_button?.action ?: 0
                        bean.actionContent = rule.right_button?.action_content
                        bean.onClick = { owner.onRuleButtonClick(rule) }
                        avatarMsg.bottomBtn = bean
                        avatarMsg.onClick = { ChatMsgRepoImpl.performBottomBtnClick(avatarMsg) }
                    }
                }
                avatarMsg
            }
            // The content is rendered as HTML with no button.
            customMsg?.msgType == "COMMON_TEXT_CHAT_MSG" -> {
                val textMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(textMsg, map, customMsg)
                textMsg.htmlContent = customMsg?.content
                textMsg.msg_icon = customMsg?.msg_icon ?: 0
                textMsg.msg_template = customMsg?.msg_template
                textMsg
            }
            // The sender's nickname is joined with a fixed phrase into one semi-transparent white
            // segment, and the target's nickname follows in light grey.
            customMsg?.msgType == "STRICT_ROOM_HEART_BEAT" -> {
                val heartMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(heartMsg, map, customMsg)
                heartMsg.contentMap = mutableMapOf(
                    ((heartMsg.nickname ?: "") + " expressed his heart to @") to "#80FFFFFF",
                    (customMsg?.target?.nickname ?: "") to "#DEDEDE"
                )
                heartMsg.msg_icon = customMsg?.msg_icon ?: 0
                heartMsg.msg_template = customMsg?.msg_template
                heartMsg
            }
            // The first two liveMembers are read by position. String templates print a missing
            // member or nickname as the text "null", so a one-member list yields "A and " followed
            // by "null went for a flash chat".
            customMsg?.msgType == "STRICT_SELECTION_QUICK_VIDEO_SUCCESS" -> {
                val videoMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(videoMsg, map, customMsg)
                val first = "${customMsg?.liveMembers?.firstOrNull()?.nickname} and " to "#8E8594"
                videoMsg.contentMap = mutableMapOf(
                    first,
                    "${customMsg?.liveMembers?.getOrNull(1)?.nickname} went for a flash chat" to "#DEDEDE"
                )
                videoMsg.msg_icon = customMsg?.msg_icon ?: 0
                videoMsg.msg_template = customMsg?.msg_template
                videoMsg
            }
            // This branch always carries an "Upgrade" button with a fixed background and red text.
            // Its click calls onUpgradeClick without arguments.
            customMsg?.msgType == "UPDATE_GOLDEN_SINGLE_TEAM" -> {
                val goldenMsg = AvatarTextBtnChatRoomMsg()
                ChatMsgRepoImpl.applyBaseInfo(owner, goldenMsg, map, customMsg, "UPDATE_GOLDEN_SINGLE_TEAM")
                owner.handleChatMsg(goldenMsg, map, customMsg)
                goldenMsg.content = customMsg?.content
                val bean = BtnBean()
                bean.content = "Upgrade"
                bean.bgRes = ChatMsgRes.upgrade_btn_bg
                bean.fontColor = "#FF5757"
                bean.onClick = { ChatMsgRepoImpl.onUpgradeClick() }
                goldenMsg.bottomBtn = bean
                goldenMsg.msg_icon = customMsg?.msg_icon ?: 0
                goldenMsg.msg_template = customMsg?.msg_template
                goldenMsg
            }
            // The will-expire and did-expire types share the same white content and a fixed "Buy"
            // button.
            customMsg?.msgType == "GOLD_SINGLE_WILL_EXPIRE" || customMsg?.msgType == "GOLD_SINGLE_DID_EXPIRE" -> {
                val expireMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(expireMsg, map, customMsg)
                expireMsg.contentMap = mutableMapOf((customMsg?.content ?: "") to "#ffffff")
                val bean = BtnBean()
                bean.content = "Buy"
                bean.bgRes = ChatMsgRes.buy_btn_bg
                bean.onClick = { ChatMsgRepoImpl.onBuyClick() }
                expireMsg.bottomBtn = bean
                expireMsg.msg_icon = customMsg?.msg_icon ?: 0
                expireMsg.msg_template = customMsg?.msg_template
                expireMsg
            }
            // Gift messages are matched by substring and built by ChatMsgGiftUtil. Any type
            // containing "SEND_GIFT" already matches the first test, including "SEND_GIFT_ROSE".
            // Every gift variant passes "SEND_GIFT" to applyBaseInfo and then gets medals.
            customMsg?.msgType?.contains("SEND_GIFT") == true ||
                customMsg?.msgType?.contains("VIDEO_ROOM_GIFT") == true ||
                customMsg?.msgType?.contains("GLOBAL_GIFT_MSG") == true ||
                customMsg?.msgType?.contains("LIVE_ROOM_BLIND_GIFT") == true ||
                customMsg?.msgType?.contains("SEND_GIFT_ROSE") == true -> {
                val giftMsg = ChatMsgGiftUtil.buildGiftChatRoomMsg(customMsg)
                ChatMsgRepoImpl.applyBaseInfo(owner, giftMsg, map, customMsg, "SEND_GIFT")
                owner.addMedalsAbs(giftMsg, map, customMsg)
                giftMsg
            }
            // An apply_type of 1 produces an invitation sentence. Any other value, including null,
            // produces a congratulation. In both cases the relation label is friend_level_name
            // followed by category_name, each "" when missing.
            customMsg?.msgType?.contains("VIDEO_ROOM_RELATION_APPLY") == true -> {
                val relationMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(relationMsg, map, customMsg)
                val contentMap = if (customMsg?.apply_type == 1) {
                    mutableMapOf(
                        (relationMsg.nickname ?: "") to "#80FFFFFF",
                        " invites " to "#ffffff",
                        (customMsg?.target?.nickname ?: "") to "#80FFFFFF",
                        " to become a " to "#ffffff",
                        ((customMsg?.friend_level_name ?: "") + (customMsg?.category_name ?: "")) to "#ffffff"
                    )
                } else {
                    mutableMapOf(
                        "Congratulations to " to "#ffffff",
                        (relationMsg.nickname ?: "") to "#80FFFFFF",
                        " and " to "#ffffff",
                        (customMsg?.target?.nickname ?: "") to "#80FFFFFF",
                        "  for becoming " to "#ffffff",
                        ((customMsg?.friend_level_name ?: "") + (customMsg?.category_name ?: "")) to "#ffffff"
                    )
                }
                relationMsg.contentMap = contentMap
                relationMsg.msg_icon = customMsg?.msg_icon ?: 0
                relationMsg.msg_template = customMsg?.msg_template
                relationMsg
            }
            // The layout matches the four-part notification, but it is always built, with no
            // emptiness check, and uses semi-transparent nicknames.
            customMsg?.msgType?.contains("PEACH_EXPERIENCE_CARD_NOTIFICATION") == true -> {
                val cardMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(cardMsg, map, customMsg)
                cardMsg.contentMap = mutableMapOf(
                    (cardMsg.nickname ?: "") to "#80FFFFFF",
                    (customMsg?.content ?: "") to "#FFFFFF",
                    (customMsg?.target?.nickname ?: "") to "#80FFFFFF",
                    (customMsg?.action_desc ?: "") to "#FF6D8B"
                )
                cardMsg.msg_icon = customMsg?.msg_icon ?: 0
                cardMsg.msg_template = customMsg?.msg_template
                cardMsg
            }
            // The reward content is shown in yellow with a fixed "Look" button.
            customMsg?.msgType == "VIEW_TASK_REWARD" -> {
                val rewardMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(rewardMsg, map, customMsg)
                rewardMsg.contentMap = mutableMapOf((customMsg?.content ?: "") to "#FEDB43")
                val bean = BtnBean()
                bean.content = "Look"
                bean.fontColor = "#99FFFFFF"
                bean.bgRes = ChatMsgRes.look_btn_bg
                bean.onClick = { ChatMsgRepoImpl.onLookClick() }
                rewardMsg.bottomBtn = bean
                rewardMsg.msg_icon = customMsg?.msg_icon ?: 0
                rewardMsg.msg_template = customMsg?.msg_template
                rewardMsg
            }
            // The boost content is shown in gold with a fixed "Participate" button.
            customMsg?.msgType == "BOOST_COMPLETE" -> {
                val boostMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(boostMsg, map, customMsg)
                boostMsg.contentMap = mutableMapOf((customMsg?.content ?: "") to "#FED88F")
                val bean = BtnBean()
                bean.content = "Participate"
                bean.fontColor = "#80FED88F"
                bean.bgRes = ChatMsgRes.chat_btn_bg
                bean.onClick = { ChatMsgRepoImpl.onParticipateClick() }
                boostMsg.bottomBtn = bean
                boostMsg.msg_icon = customMsg?.msg_icon ?: 0
                boostMsg.msg_template = customMsg?.msg_template
                boostMsg
            }
            // Content containing "font" is treated as HTML. Otherwise it becomes one white
            // segment. Either way a dedicated background resource is set.
            customMsg?.msgType == "INVITE_SINGLE_ACTIVATE" -> {
                val inviteMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(inviteMsg, map, customMsg)
                if (customMsg?.content?.contains("font") == true) {
                    inviteMsg.htmlContent = customMsg?.content ?: ""
                } else {
                    inviteMsg.contentMap = mutableMapOf((customMsg?.content ?: "") to "#FFFFFF")
                }
                inviteMsg.bgResId = ChatMsgRes.invite_single_activate_bg
                inviteMsg.msg_icon = customMsg?.msg_icon ?: 0
                inviteMsg.msg_template = customMsg?.msg_template
                inviteMsg
            }
            // Each content_array item that contains "http" is passed through formatUrl, and a null
            // result becomes "". A null or empty array falls back to a one-item list holding
            // content, or "" when content is missing.
            customMsg?.msgType == "BOTTOM_MSG" || customMsg?.msgType == "BOTTOM_MSG_V2" -> {
                val bottomMsg = BottomFloatChatMsg()
                ChatMsgRepoImpl.applyBaseInfo(owner, bottomMsg, map, customMsg, "BOTTOM_MSG")
                val contentList: List<String>? = if (!customMsg?.content_array.isNullOrEmpty()) {
                    customMsg?.content_array?.map { item ->
                        if (item.contains("http")) ChatMsgUrlUtil.formatUrl(item) ?: "" else item
                    }
                } else {
                    mutableListOf(customMsg?.content ?: "")
                }
                bottomMsg.contentList = contentList
                bottomMsg.filterMemberList = customMsg?.filter_member_list
                bottomMsg.eventName = customMsg?.bury_event
                bottomMsg.leftIcon = customMsg?.ui?.left_icon
                bottomMsg.onLeftClick = { owner.onBottomMsgLeftClick(customMsg) }
                bottomMsg.bgColor = customMsg?.ui?.bg_color
                bottomMsg.avatarUrl = customMsg?.ui?.avatar
                // display_time is treated as seconds and defaults to 3, so a missing value gives
                // 3000 ms and 5 gives 5000 ms.
                bottomMsg.displayTime = (customMsg?.display_time ?: 3L) * 1000
                // Copying the button into a local val lets the lambda below capture a non-null
                // value.
                val rightButton = customMsg?.right_button
                if (rightButton != null) {
                    val bean = BtnBean()
                    bean.content = rightButton.title
                    bean.bgColor = rightButton.bg_color
                    bottomMsg.rightImageUrl = rightButton.img_url
                    bottomMsg.bottomBtn = bean
                    bottomMsg.onClick = { owner.onBottomMsgRightClick(rightButton, customMsg) }
                }
                bottomMsg
            }
            // A non-empty "avatar" string in the extension map selects the avatar layout. A
            // missing, null or non-string value selects the plain text layout.
            customMsg?.msgType == "CHAT_ROOM_MSG" -> {
                if (!TextHelper.isEmpty(map?.get("avatar") as? String)) {
                    val avatarMsg = AvatarTextBtnChatRoomMsg()
                    avatarMsg.msg_icon = customMsg?.msg_icon ?: 0
                    avatarMsg.msg_template = customMsg?.msg_template
                    ChatMsgRepoImpl.applyBaseInfo(owner, avatarMsg, map, customMsg, "AvatarTextBtnChatRoomMsg")
                    owner.handleChatMsg(avatarMsg, map, customMsg)
                    avatarMsg.htmlContent = customMsg?.content ?: ""
                    // The button appears when either show_button or new_show_button is true. Its
                    // click goes to onChatRoomMsgBtnClick, and a tap on the message body replays
                    // the bottom-button click.
                    if (customMsg?.show_button == true || customMsg?.new_show_button == true) {
                        val bean = BtnBean()
                        bean.content = customMsg?.button_title
                        bean.fontColor = "#80FED88F"
                        bean.bgRes = ChatMsgRes.chat_btn_bg
                        bean.onClick = { ChatMsgRepoImpl.onChatRoomMsgBtnClick(customMsg) }
                        avatarMsg.bottomBtn = bean
                        avatarMsg.onClick = { ChatMsgRepoImpl.performBottomBtnClick(avatarMsg) }
                    }
                    avatarMsg
                } else {
                    // In the text layout, applyBaseInfo runs before handleChatMsg, and content
                    // containing "font" is rendered as HTML instead of gold text.
                    val textMsg = TextBtnChatRoomMsg()
                    ChatMsgRepoImpl.applyBaseInfo(owner, textMsg, map, customMsg, "TextBtnChatRoomMsg")
                    owner.handleChatMsg(textMsg, map, customMsg)
                    if (customMsg?.content?.contains("font") == true) {
                        textMsg.htmlContent = customMsg?.content ?: ""
                    } else {
                        textMsg.contentMap = mutableMapOf((customMsg?.content ?: "") to "#FED88F")
                    }
                    if (customMsg?.show_button == true || customMsg?.new_show_button == true) {
                        val bean = BtnBean()
                        bean.content = customMsg?.button_title
                        bean.fontColor = "#80FED88F"
                        bean.bgRes = ChatMsgRes.chat_btn_bg
                        bean.onClick = { ChatMsgRepoImpl.onChatRoomMsgBtnClick(customMsg) }
                        textMsg.bottomBtn = bean
                        textMsg.onClick = { ChatMsgRepoImpl.performBottomBtnClick(textMsg) }
                    }
                    textMsg.msg_icon = customMsg?.msg_icon ?: 0
                    textMsg.msg_template = customMsg?.msg_template
                    textMsg
                }
            }
            // The HTML content is drawn over a fixed background with two corner decoration
            // resources.
            customMsg?.msgType == "CP_ROOM_FRIEND_FINISH" -> {
                val finishMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(finishMsg, map, customMsg)
                finishMsg.htmlContent = customMsg?.content
                finishMsg.bgResId = ChatMsgRes.cp_friend_finish_bg
                finishMsg.btnLeftTopResId = ChatMsgRes.cp_friend_finish_left_top
                finishMsg.btnRightBottomResId = ChatMsgRes.cp_friend_finish_right_bottom
                finishMsg.msg_icon = customMsg?.msg_icon ?: 0
                finishMsg.msg_template = customMsg?.msg_template
                finishMsg
            }
            // The content field holds the image URL for this type.
            customMsg?.msgType == "AUDIO_IMAGE" -> {
                val imageMsg = ImageMsg()
                ChatMsgRepoImpl.applyBaseInfo(owner, imageMsg, map, customMsg, "AUDIO_IMAGE")
                owner.handleChatMsg(imageMsg, map, customMsg)
                imageMsg.url = customMsg?.content
                imageMsg.msg_icon = customMsg?.msg_icon ?: 0
                imageMsg.msg_template = customMsg?.msg_template
                imageMsg
            }
            // This branch shows the hint field, not content, in gold.
            customMsg?.msgType == "HIGH_VALUE_MEMBER_JOIN" -> {
                val joinMsg = TextBtnChatRoomMsg()
                owner.handleChatMsg(joinMsg, map, customMsg)
                joinMsg.contentMap = mutableMapOf((customMsg?.hint ?: "") to "#FED88F")
                joinMsg.msg_icon = customMsg?.msg_icon ?: 0
                joinMsg.msg_template = customMsg?.msg_template
                joinMsg
            }
            // The left avatar is the member and the right avatar is the target. No handleChatMsg
            // or applyBaseInfo call is made here, only medal addition.
            customMsg?.msgType == "DOUBLE_MEMBER_NOTICE" -> {
                val doubleMsg = EnterRoomFriendMsg()
                doubleMsg.leftAvatar = customMsg?.member?.avatar_url
                doubleMsg.rightAvatar = customMsg?.target?.avatar_url
                doubleMsg.richContent = customMsg?.rich_content
                doubleMsg.msg_icon = customMsg?.msg_icon ?: 0
                doubleMsg.msg_template = customMsg?.msg_template
                owner.addMedalsAbs(doubleMsg, map, customMsg)
                doubleMsg
            }
            else -> null
        }
        // Null results from filtered or unknown types are silently dropped. Each emitted message
        // is logged with its type and raw content.
        if (msg != null) {
            LiveBaseFeature.feature.d(ChatMsgRepoImpl.getTag(owner), "live message observeGlobalMsg ${customMsg?.msgType} ,content = ${msgBody.content}")
            // This emit suspends until downstream has taken the message, so the next upstream
            // value waits for it.
            downstream.emit(msg)
        }
    }
}
