/*
 * Group details in which every field has a default, so GroupInfoResp() has null fields and zero
 * members.
 */
package com.obrovan.data.message.bean.response

import androidx.annotation.Keep
import com.jalralio.data.bean.UserMarkerBean

@Keep
data class GroupInfoResp(
    val id: String? = null,
    val name: String? = null,
    val avatar_url: String? = null,
    val member_count: Int = 0,
    val tags: List<UserMarkerBean>? = null
)
