/*
 * Immutable event whose equality compares mode and operate.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

@Keep
data class CallVideoInviteEvent(
    val mode: Int,
    val operate: Int
)
