/*
 * Holds gift_send_num, a required Int list that has no default value.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class LiveGiftConfig(
    val gift_send_num: List<Int>
)
