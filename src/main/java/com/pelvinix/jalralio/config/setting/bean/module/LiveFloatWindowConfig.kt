/*
 * Holds one read-only flag, enter_float_window_mic_off, which defaults to false when not given.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class LiveFloatWindowConfig(
    val enter_float_window_mic_off: Boolean = false
)
