package com.obrovan.data.message.bean.response

import androidx.annotation.Keep
import com.jalralio.data.bean.UserMarkerBean

/**
 * The other member of a conversation, as stored in the member table.
 */
@Keep
data class MemberResponse(
    val member_id: String? = null,
    val register_at: String? = null,
    val nickname: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val avatar_url: String? = null,
    val online: Int = 0,
    val status: Int = 0,
    val user_tag: List<UserMarkerBean>? = null,
    val face_auth: Int = 0,
    val type: Int = 0
)
