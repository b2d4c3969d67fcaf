/*
 * Pairs an optional icon string with optional content text, both nullable.
 */
package com.jalralio.feature.live.roomlist.repo.datasource

import androidx.annotation.Keep

@Keep
data class LiveLabel(
    val icon: String? = null,
    val content: String? = null,
)
