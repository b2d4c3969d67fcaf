package app.chat.model

import com.jalralio.data.bean.UserMarkerBean

/**
 * A row of the member table (MemberDao_Impl): columns member_id, register_at, nick_name, sex, age,
 * avatar_url, online, status, user_tag, face_auth, type and extra, in that order.
 */
data class Member2(
    val memberId: String,
    val registerAt: String?,
    val nickName: String?,
    val sex: Int,
    val age: Int,
    val avatarUrl: String?,
    val online: Int,
    val status: Int,
    val userTag: List<UserMarkerBean>?,
    val faceAuth: Int,
    val type: Int,
    val extra: MemberExtra?
)
