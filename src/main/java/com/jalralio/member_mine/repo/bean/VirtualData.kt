/*
 * Pairs an avatar with a content string; both default to null.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class VirtualData(
    val avatar: String? = null,
    val content: String? = null
)
