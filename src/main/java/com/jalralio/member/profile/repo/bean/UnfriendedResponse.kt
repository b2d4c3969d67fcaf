/*
 * Wraps an optional list of UnfriendedItem values under info, null by default.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
data class UnfriendedResponse(val info: List<UnfriendedItem>? = null)
