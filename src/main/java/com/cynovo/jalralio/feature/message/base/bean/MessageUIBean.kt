/*
 * Holds one chat message as the UI shows it. Its `content` string is JSON whose shape depends on
 * `msgType`. `parseContent` picks the target class from `msgType`, parses the JSON once and keeps
 * the result in `cachedContent`. The typed getters all go through `parseContent` and safe-cast its
 * result, so a getter that does not match the message type returns null or a fallback. `extra` is
 * parsed again from `extraJson` on every read, and the medal, AI and jump checks build on it.
 * `equals`, `hashCode` and `toString` cover only the constructor properties.
 */
package com.cynovo.jalralio.feature.message.base.bean

import app.account.AccountManager
import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.member_info.bean.MemberBean
import com.obrovan.data.message.bean.Audio
import com.obrovan.data.message.bean.Extra
import com.obrovan.data.message.bean.FamilyNewMemberCard
import com.obrovan.data.message.bean.Gift
import com.obrovan.data.message.bean.GiftLightCard
import com.obrovan.data.message.bean.HeartGuardCard
import com.obrovan.data.message.bean.Hint
import com.obrovan.data.message.bean.HostInvite
import com.obrovan.data.message.bean.Image
import com.obrovan.data.message.bean.Invite2LiveRoom
import com.obrovan.data.message.bean.InviteToFamily
import com.obrovan.data.message.bean.PostShareCard
import com.obrovan.data.message.bean.SystemTemplateText
import com.obrovan.data.message.bean.Text
import com.obrovan.data.message.bean.Video
import com.jalralio.data.bean.UserMarkerBean
import app.reply.ReplyInfo

/**
 * Reassigning `content` after `parseContent` has run does not clear `cachedContent`, so the typed
 * getters keep returning the object built from the earlier value.
 */
class MessageUIBean(
    val conversationId: String,
    val msgId: String,
    val msgType: String,
    val memberId: String,
    var content: String,
    var isHtmlContent: Boolean,
    val createTime: String,
    val createAt: Long,
    var showTime: Boolean,
    val memberAvatar: String,
    val memberNickname: String,
    val age: Int,
    val sex: Int,
    val memberStatus: Int,
    val sendStatus: Int,
    val sendId: String,
    val extraJson: String?,
    val msgStatus: Int,
    val isFamilyGroup: Boolean,
    val isNormalGroup: Boolean,
    var memberRole: Int,
    var cpInfoBean: CpInfoBean?,
    val atMembers: List<MemberBean>,
    var medals: List<UserMarkerBean>
) {
    /**
     * Null means one of three things: nothing has been parsed yet, `msgType` is unsupported, or
     * parsing gave null. In each case `parseContent` runs the parse again on its next call.
     */
    private var cachedContent: Any? = null

    /**
     * `equals`, `hashCode` and `toString` leave this out, so attaching it does not change how two
     * beans compare.
     */
    var statusListener: ReplyInfo? = null

    /**
     * 解析消息体,并做缓存
     */
    fun parseContent(): Any? {
        // This null check is the cache gate: a non-null result is returned as-is, without looking
        // at `msgType` or `content` again.
        if (cachedContent == null) {
            // The string match is exact and case-sensitive. For example, `msgType` "Image" parses
            // `content` into an `Image`, which `getImageUrl` then reads.
            when (msgType) {
                "Text" -> {
                    // The anonymous `TypeToken` subclass captures the full target type and passes
                    // it to `JsonUtil.fromJsonWithType`; each branch below follows the same
                    // pattern.
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<Text>() {}.type)
                }
                "Hint" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<Hint>() {}.type)
                }
                "Image" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<Image>() {}.type)
                }
                "Audio" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<Audio>() {}.type)
                }
                "Video" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<Video>() {}.type)
                }
                "GiftCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<Gift>() {}.type)
                }
                "PromoteInviteCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<HostInvite>() {}.type)
                }

                "GuardApplyCard", "GuardDisconnectionCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<HeartGuardCard>() {}.type)
                }
                "FamilyShareJoinCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<InviteToFamily>() {}.type)
                }
                "FamilyWelcomeCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<FamilyNewMemberCard>() {}.type)
                }
                "FriendRequestCard" -> {
                    // `MsgFriendCardBean`, `GoldBeanTransfer`, `FlirtRewardMsg` and
                    // `MemberCardResponse` are used without an import, so they resolve from this
                    // same package.
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<MsgFriendCardBean>() {}.type)
                }
                "GiftLightCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<GiftLightCard>() {}.type)
                }
                "GoldBeanOrderCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<GoldBeanTransfer>() {}.type)
                }
                "LigarRewardMsg" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<FlirtRewardMsg>() {}.type)
                }
                "MemberCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<MemberCardResponse>() {}.type)
                }
                "LiveRoomShareCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<Invite2LiveRoom>() {}.type)
                }
                "MomentShareCard" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<PostShareCard>() {}.type)
                }
                "SystemTemplateText" -> {
                    cachedContent =
                        JsonUtil.fromJsonWithType(content, object : TypeToken<SystemTemplateText>() {}.type)
                }
                else -> {
                    //not support message
                }
            }
        }
        // This can be null for unsupported types, and every typed getter turns that null into its
        // own fallback.
        return cachedContent
    }

    /**
     * Uses the parsed `imageUrl` when it is non-null and otherwise returns the raw `content`. For
     * example, a "Text" message returns its JSON string here.
     */
    fun getImageUrl(): String {
        return (parseContent() as? Image)?.imageUrl ?: content
    }

    /**
     * The `as?` cast returns null whenever `msgType` parsed into some other class, or into
     * nothing. The getters below follow the same rule.
     */
    fun getGoldBeanTransfer(): GoldBeanTransfer? {
        return (parseContent() as? GoldBeanTransfer)
    }

    fun getGift(): Gift? {
        return (parseContent() as? Gift)
    }

    fun getMsgFriendCard(): MsgFriendCardBean? {
        return (parseContent() as? MsgFriendCardBean)
    }

    fun getHostInvite(): HostInvite? {
        return (parseContent() as? HostInvite)
    }

    fun getHeartGuardCard(): HeartGuardCard? {
        return (parseContent() as? HeartGuardCard)
    }

    fun getInviteToFamily(): InviteToFamily? {
        return (parseContent() as? InviteToFamily)
    }

    fun getFamilyNewMemberCard(): FamilyNewMemberCard? {
        return (parseContent() as? FamilyNewMemberCard)
    }

    fun getHint(): Hint? {
        return (parseContent() as? Hint)
    }

    fun getGiftLightCard(): GiftLightCard? {
        return (parseContent() as? GiftLightCard)
    }

    fun getFlirtRewardMsg(): FlirtRewardMsg? {
        return (parseContent() as? FlirtRewardMsg)
    }

    fun getMemberCard(): MemberCardResponse? {
        return (parseContent() as? MemberCardResponse)
    }

    fun getInvite2LiveRoom(): Invite2LiveRoom? {
        return (parseContent() as? Invite2LiveRoom)
    }

    fun getPostShareCard(): PostShareCard? {
        return (parseContent() as? PostShareCard)
    }

    /**
     * True only when `extraJson` parses to an `Extra` whose `shouldJump()` is true; a null
     * `extraJson` or unparsable extra gives false.
     */
    fun shouldJump(): Boolean {
        return extra?.shouldJump() == true
    }

    /**
     * Returns "" when this is not a `SystemTemplateText` message or when its `content` is null.
     */
    fun getSystemTemplateText(): String {
        return (parseContent() as? SystemTemplateText)?.content ?: ""
    }

    /**
     * For a "Text" message, returns the parsed `Text.content`. For any other type, or when that
     * field is null, it falls back to the raw `content` JSON string.
     */
    val textContent: String
        get() {
            return (parseContent() as? Text)?.content ?: content
        }

    /**
     * Not cached: every read calls `JsonUtil.fromJson` again. The medal getters and `isAiMessage`
     * each trigger a fresh parse, so a caller reading several of them parses `extraJson` several
     * times.
     */
    val extra: Extra?
        get() {
            return JsonUtil.fromJson(extraJson, Extra::class.java)
        }

    val isAiMessage: Boolean
        get() {
            // Comparing with `== true` turns a missing extra into false instead of a null Boolean.
            return extra?.isAiMessage() == true
        }

    fun isMemberStatusValid(): Boolean {
        // Only statuses 1 and 2 count as valid; 0, negative values and anything else return false.
        return memberStatus == 2 || memberStatus == 1
    }

    val isSentByMe: Boolean
        // Compares memberId with the signed-in member's id.
        get() = memberId == AccountManager.uid


    /**
     * Returns "" when there is no extra, no medal or no debris text.
     */
    fun getMedalDebrisText(): String {
        return extra?.medal?.debris_text ?: ""
    }

    /**
     * Only a receive status of exactly 1 counts as received; a missing medal gives false.
     */
    fun isMedalDebrisReceived(): Boolean {
        return extra?.medal?.debris_recv_status == 1
    }

    /**
     * Defaults to 0 when extra or medal is missing, which `hasMedalDebris` reads as no debris.
     */
    fun getMedalDebrisType(): Int {
        return extra?.medal?.medal_debris_type ?: 0
    }

    fun hasMedalDebris(): Boolean {
        // True only for a positive type. For example, a type of 0 or a missing medal gives false,
        // while 3 gives true.
        return getMedalDebrisType() > 0
    }

    /**
     * Returns null unless `msgType` is "Audio" and `content` parsed successfully.
     */
    fun getAudio(): Audio? {
        return parseContent() as? Audio
    }

    /**
     * Compares all 24 constructor properties in declaration order; `cachedContent` and
     * `statusListener` are ignored. The mutable ones (`content`, `isHtmlContent`, `showTime`,
     * `memberRole`, `cpInfoBean`, `medals`) count too, so changing any of them changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The `is` check also admits subclasses, though `MessageUIBean` is final, so in practice
        // only beans of this exact class pass.
        if (other !is MessageUIBean) return false

        if (conversationId != other.conversationId) return false
        if (msgId != other.msgId) return false
        if (msgType != other.msgType) return false
        if (memberId != other.memberId) return false
        if (content != other.content) return false
        if (isHtmlContent != other.isHtmlContent) return false
        if (createTime != other.createTime) return false
        if (createAt != other.createAt) return false
        if (showTime != other.showTime) return false
        if (memberAvatar != other.memberAvatar) return false
        if (memberNickname != other.memberNickname) return false
        if (age != other.age) return false
        if (sex != other.sex) return false
        if (memberStatus != other.memberStatus) return false
        if (sendStatus != other.sendStatus) return false
        if (sendId != other.sendId) return false
        if (extraJson != other.extraJson) return false
        if (msgStatus != other.msgStatus) return false
        if (isFamilyGroup != other.isFamilyGroup) return false
        if (isNormalGroup != other.isNormalGroup) return false
        if (memberRole != other.memberRole) return false
        // `cpInfoBean`, `atMembers` and `medals` are compared with their own `equals`, so list
        // order and element equality matter.
        if (cpInfoBean != other.cpInfoBean) return false
        if (atMembers != other.atMembers) return false
        if (medals != other.medals) return false

        return true
    }

    /**
     * Folds the same 24 properties that `equals` uses with the usual multiply-by-31 step, so equal
     * beans get equal hashes. Mutating a `var` property changes the hash, which matters while the
     * bean sits in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + msgId.hashCode()
        result = 31 * result + msgType.hashCode()
        result = 31 * result + memberId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + isHtmlContent.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + createAt.hashCode()
        result = 31 * result + showTime.hashCode()
        result = 31 * result + memberAvatar.hashCode()
        result = 31 * result + memberNickname.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + memberStatus.hashCode()
        result = 31 * result + sendStatus.hashCode()
        result = 31 * result + sendId.hashCode()
        // A null `extraJson` or `cpInfoBean` contributes 0, matching how `equals` treats two nulls
        // as equal.
        result = 31 * result + (extraJson?.hashCode() ?: 0)
        result = 31 * result + msgStatus.hashCode()
        result = 31 * result + isFamilyGroup.hashCode()
        result = 31 * result + isNormalGroup.hashCode()
        result = 31 * result + memberRole.hashCode()
        result = 31 * result + (cpInfoBean?.hashCode() ?: 0)
        result = 31 * result + atMembers.hashCode()
        result = 31 * result + medals.hashCode()
        return result
    }

    /**
     * Prints the raw `extraJson` string under the label "extra", without parsing it, and leaves
     * out the cache and the listener.
     */
    override fun toString(): String {
        return "MessageUIBean(" +
                "conversationId=$conversationId, " +
                "msgId=$msgId, " +
                "msgType=$msgType, " +
                "memberId=$memberId, " +
                "content=$content, " +
                "isHtmlContent=$isHtmlContent, " +
                "createTime=$createTime, " +
                "createAt=$createAt, " +
                "showTime=$showTime, " +
                "memberAvatar=$memberAvatar, " +
                "memberNickname=$memberNickname, " +
                "age=$age, " +
                "sex=$sex, " +
                "memberStatus=$memberStatus, " +
                "sendStatus=$sendStatus, " +
                "sendId=$sendId, " +
                "extra=$extraJson, " +
                "msgStatus=$msgStatus, " +
                "isFamilyGroup=$isFamilyGroup, " +
                "isNormalGroup=$isNormalGroup, " +
                "memberRole=$memberRole, " +
                "cpInfoBean=$cpInfoBean, " +
                "atMembers=$atMembers, " +
                "medals=$medals" +
                ")"
    }


}
