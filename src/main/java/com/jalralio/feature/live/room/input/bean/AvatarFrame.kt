/*
 * Carries one optional static avatar-frame value, which defaults to null.
 */
package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep

@Keep
data class AvatarFrame(
    val static: String? = null,
)
