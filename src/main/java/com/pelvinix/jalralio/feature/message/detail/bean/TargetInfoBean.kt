/*
 * Pairs an id with an avatar URL, both nullable and defaulting null.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

@Keep
data class TargetInfoBean(
    val id: String? = null,
    val avatar_url: String? = null
)
