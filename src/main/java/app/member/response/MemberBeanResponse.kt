/*
 * Response wrapper holding a success flag, an optional message and optional member data.
 */
package app.member.response

import com.obrovan.data.member_info.bean.MemberBean

data class MemberBeanResponse(val success: Boolean, val msg: String?, val data: MemberBean?)
