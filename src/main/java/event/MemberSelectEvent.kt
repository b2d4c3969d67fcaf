package event

import com.obrovan.data.member_info.bean.BaseMemberBean

/** A long press on a member's avatar in a chat: the member to mention in the input. */
data class MemberSelectEvent(val member: BaseMemberBean)
