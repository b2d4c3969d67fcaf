/*
 * Immutable item record: an open flag defaulting to false, plus three nullable strings.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class CommonMineItem(
    val is_open: Boolean = false,
    val name: String? = null,
    val h5_url: String? = null,
    val right_icon: String? = null
)
