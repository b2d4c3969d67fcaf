/*
 * Describes one room member's profile, decorations and seat state, with every field but id
 * defaulted so a record can be built from an id alone. The derived userId and memberId both come
 * from id; memberId is parsed once on first use, and toString logs only a subset of fields.
 */
package app.live.model2

import app.core2.decodeText
import util.StringUtils

/**
 * Only constructor properties take part in the generated equals, hashCode and copy; the lazily
 * computed memberId is left out, and a copy parses it again from its own id.
 */
data class Member2(
    val id: String,
    val avatar: String = "",
    val nickname: String = "",
    val gender: Int = 0,//性别
    val age: Int = 0,
    var role: Int = 0,
    val wealth: String = "",
    val badge: String? = null,
    val authed: Boolean = false,
    val decorate: String = "",
    val svgaName: String = "",
    val svgaLevel: Int = 0,
    val effectUrl: String = "",
    val vip: Boolean = false,
    val online: Boolean = false,
    var giftScore: String = "0",
    val charm: Int = 0,
    val familyName: String? = null,
    val familyId:String = "",
    var avatarFrame: String? = null,
    var avatarFrameLevel: Int = 0,
    var nameplate: String? = null,
    var nameplateLevel: Int = 0,
    var title: String? = null,
    var titleLevel: Int = 0,
    val muted: Boolean = false,
    val premium: Boolean = false,
    val tall: Int = 0,
    val location: String? = null,
    val avatarFrameGiftSvga: String = "",
    val avatarFrameId: Int = 0,
    val avatarFrameDynamic: String = "",
    val isMatchmaker: Boolean = false,
    val isWhite: Boolean = false,
    val micVideoStatus: Int = 0,
    val payMicIcon: String? = null,
    val videoGiftImg4: String = "",
    val videoGiftId4: Int = 0,
    val videoGiftImg7: String = "",
    val videoGiftId7: Int = 0,
    val flirtTargetId: String = "",
    val flirtStatus: Int = 0,
    val avatarDecorateId: Int = 0,
    val avatarDecorateImgDefault: String = "",
    val avatarDecorateImgUrl: String = "",
    val avatarDecorateName: String = "",
    val intro: String = "",
    val tag: String? = null,
) {
    // Alias for id, kept as a getter so it always returns the current id.
    val userId: String get() = id

    // Numeric member id derived from the decoded id, -1 when it is not a number
    val memberId: Int by lazy { StringUtils.parseIntOrNull(id.decodeText()) ?: -1 }

    // Reading memberId here forces its lazy parse if it has not run yet.
    override fun toString(): String {
        return "Member{" +
                "id:$id,memberId:$memberId,avatar:$avatar,nickname:$nickname," +
                "gender:$gender,age:$age,authed:$authed,decorate:$decorate," +
                "svgaName:$svgaName，effectUrl:$effectUrl"

    }

}
