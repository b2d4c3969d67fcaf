/*
 * Holds a member's profile for a notification; age and sex default to 0, and avatar_jump defaults
 * to true.
 */
package com.cynovo.jalralio.feature.message.notification.bean

import androidx.annotation.Keep

@Keep
data class MemberInfo(
    val age: Int = 0,
    val id: String?,
    val nickname: String?,
    val sex: Int = 0,
    val avatar_url: String?,
    val avatar_jump: Boolean = true
)
