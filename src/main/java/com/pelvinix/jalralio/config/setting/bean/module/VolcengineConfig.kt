/*
 * Two mutable switches, enable and enable_optimizer, both defaulting to true.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class VolcengineConfig(
    var enable: Boolean = true,
    var enable_optimizer: Boolean = true
)
