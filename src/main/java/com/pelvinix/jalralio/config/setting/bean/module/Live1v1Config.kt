/*
 * Holds read-only 1v1 live settings; join and offline timeout durations default to 10 and 5, and
 * call_video_charge to false.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class Live1v1Config(
        val user_join_timeout_duration: Int = 10,
        val user_off_line_timeout_duration: Int = 5,
        val call_video_charge: Boolean = false
)
