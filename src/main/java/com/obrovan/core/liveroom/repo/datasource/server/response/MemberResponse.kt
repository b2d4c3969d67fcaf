/*
 * Member profile data where sex defaults to 0, but age has no default and must be given.
 */
package com.obrovan.core.liveroom.repo.datasource.server.response

import androidx.annotation.Keep

@Keep
data class MemberResponse(
    val id: String? = null,
    val sex: Int = 0,
    val avatar_url: String? = null,
    val nickname: String? = null,
    val age: Int
) {
}
