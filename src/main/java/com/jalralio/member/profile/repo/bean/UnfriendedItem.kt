/*
 * Icon and text pair; both are optional and null by default.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
data class UnfriendedItem(
    val icon: String? = null,
    val text: String? = null
)
