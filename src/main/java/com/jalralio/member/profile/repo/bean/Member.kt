/*
 * Basic member profile fields. onLine returns true only when online equals 1; any other value
 * reads as offline.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
data class Member(
    val id: String? = null,
    val nickname: String? = null,
    val member_id: String? = null,
    val online: Int = 0,
    val avatar_url: String? = null
) {
    fun onLine(): Boolean {
        return online == 1
    }
}
