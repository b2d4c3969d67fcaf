/*
 * Wraps the list of invite entries, which stays null when none are supplied.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class MyInviteDataResponse(
    val invite_list: List<MyInviteResponse>? = null
)
