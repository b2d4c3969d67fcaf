/*
 * Mutable device init and token settings, each with a non-null default value.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
class DeviceSetting {
    var max_init_count: Int = 1
    var init_interval: Long = 3000L
    var max_token_len: Int = 4096
    var get_token_delay: Long = 3000L
}
