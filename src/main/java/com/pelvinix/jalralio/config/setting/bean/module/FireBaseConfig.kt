/*
 * Holds a single log_enable flag, which is on (true) by default.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class FireBaseConfig(
    var log_enable: Boolean = true
)
