/*
 * Serializable, immutable snapshot of one friend-request step, with non-null defaults for the
 * display fields and nullable extras.
 */
package relation.live

import java.io.Serializable

/**
 * Every property has a default, so callers can fill only what they know, as the mapper does when
 * it leaves targetId and the extras unset.
 */
data class LiveAddFriendState (
    val type: String? = null,

    val giftPrice: Int = 0,
    val giftIcon: String = "",
    val showTime: Long = 0,

    val title: String = "",
    val desc: String = "",
    val actionDesc: String = "",

    val leftMemberId: String = "",
    val leftMemberAvatarUrl: String = "",
    val leftMemberNickname: String = "",
    val leftMemberSex: Int = 0,
    val leftMemberAge: Int = 0,

    val rightMemberId: String = "",
    val rightMemberAvatarUrl: String = "",
    val rightMemberNickname: String = "",
    val rightMemberSex: Int = 0,
    val rightMemberAge: Int = 0,

    val targetId: String = "",
    val source: String? = null,
    val extraText: String? = null,
    val extraUrl: String? = null,
    val extraCode: Int? = null,
    val extraTag: String? = null,

    ) : Serializable {
    /**
     * Lists only some fields: the right member, targetId and the extra fields are left out, unlike
     * the generated data-class output.
     */
    override fun toString(): String {
        return "LiveAddFriendState(type = $type, giftPrice = $giftPrice, giftIcon = $giftIcon, title = $title" +
                ", desc = $desc, actionDesc = $actionDesc, showTime = $showTime, leftMemberId = $leftMemberId" +
                ", leftMemberAvatarUrl = $leftMemberAvatarUrl, leftMemberNickname = $leftMemberNickname" +
                ", source = $source )"
    }
}
