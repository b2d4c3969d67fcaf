/*
 * Live beauty settings: a device list, an enable flag and named BeautyModelConfig sets; all
 * nullable except the optimisation flag.
 */
package com.pelvinix.jalralio.config.setting.bean.module.live

import androidx.annotation.Keep

@Keep
class LiveBeautyConfig {
    var enable_device_level_based_optimize: Boolean = false
    var device_black_list: List<String>? = null
    var enable_beauty: Boolean? = null
    var beauty_models: Map<String, BeautyModelConfig>? = null
}
