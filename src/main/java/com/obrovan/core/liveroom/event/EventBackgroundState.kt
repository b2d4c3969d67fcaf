/*
 * An event that carries an optional FrameBinding, which is null by default.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep
import binding.FrameBinding

@Keep
data class EventBackgroundState(
    val data: FrameBinding? = null,
)
