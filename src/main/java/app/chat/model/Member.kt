/*
 * Member profile record in which every field except nick_name, avatar_url and extra has a default,
 * so those three must always be passed when constructing it.
 */
package app.chat.model

import com.jalralio.data.bean.UserMarkerBean

data class Member(
    val member_id: String = "",
    val register_at: String? = null,
    val nick_name: String?,
    val sex: Int = 0,
    val age: Int = 0,
    val avatar_url: String?,
    val online: Int = 0,
    val status: Int = 0,
    val user_tag: List<UserMarkerBean>? = null,
    val face_auth: Int = 0,
    val type: Int = 0,
    val extra: MemberExtra?
)
