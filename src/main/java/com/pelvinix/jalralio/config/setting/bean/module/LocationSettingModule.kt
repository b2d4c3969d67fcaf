/*
 * Holds a GPS upload flag and a nullable list of location service configs.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
class LocationSettingModule {
    // 上报单点GPS的开关
    var upload_gps_when_failure: Int = 0

    var location_service_configs: List<LocationServiceConfig>? = null
}
