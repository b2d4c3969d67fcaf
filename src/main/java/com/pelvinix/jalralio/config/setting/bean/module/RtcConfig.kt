/*
 * Immutable RTC feature flags; only camera capture config defaults to true, the other four default
 * to false.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class RtcConfig(
    val enable_quick_video: Boolean = false,
    val enable_agora_beauty_optimize: Boolean = false,
    val enable_agora_beauty_optimize_v2: Boolean = false,
    val enable_camera_capture_config: Boolean = true,
    val enable_hw_encode: Boolean = false
)
