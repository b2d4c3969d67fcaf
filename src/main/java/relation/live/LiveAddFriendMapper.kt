/*
 * Maps a LiveAddFriendBean to a LiveAddFriendState, flattening its optional gift and its left and
 * right members into plain fields.
 */
package relation.live

import com.cynovo.jalralio.data.relation.bean.LiveAddFriendBean

fun LiveAddFriendBean.toState(): LiveAddFriendState {
    // An absent gift or member gives "" and 0 values, never null; targetId, source and the extra
    // fields keep their defaults.
    return LiveAddFriendState(
        type = type,

        giftPrice = gift?.price ?: 0,
        giftIcon = gift?.icon ?: "",

        showTime = response_waiting_timestamp,

        title = title,
        desc = desc,
        actionDesc = action_desc,

        leftMemberId = left_member?.id ?: "",
        leftMemberAvatarUrl = left_member?.avatar_url ?: "",
        leftMemberNickname = left_member?.nickname ?: "",
        leftMemberSex = left_member?.sex ?: 0,
        leftMemberAge = left_member?.age ?: 0,
        rightMemberId = right_member?.id ?: "",
        rightMemberAvatarUrl = right_member?.avatar_url ?: "",
        rightMemberNickname = right_member?.nickname ?: "",
        rightMemberSex = right_member?.sex ?: 0,
        rightMemberAge = right_member?.age ?: 0,
    )
}
