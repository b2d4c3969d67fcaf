/*
 * Immutable group of Game entries with two integer flags; the list itself may be null.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class Games(
    val open_status: Int = 0,
    val preview_display: Int = 0,
    val list: List<Game>? = null
)
