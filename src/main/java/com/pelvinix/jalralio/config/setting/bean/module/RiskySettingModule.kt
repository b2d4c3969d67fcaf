/*
 * Mutable settings holder whose single nullable DeviceSetting starts as null.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
class RiskySettingModule {
    var device_config: DeviceSetting? = null
}
