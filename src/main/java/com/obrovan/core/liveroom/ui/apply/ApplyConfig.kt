/*
 * Immutable display settings: two text lines, opacity defaulting to opaque, and a background
 * drawable.
 */
package com.obrovan.core.liveroom.ui.apply

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ApplyConfig(
    val content: String,
    val subContent: String,
    val alpha: Float = 1f,
    @DrawableRes val bgRes: Int
)
