package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
class LocationServiceConfig {
    // "start" and "end" fields represent the range of application_version in which the 'exp' should be applied.
    var exp: String = ""
    /**
     * Both bounds default to -1; retry_count defaults to 3 and timeout to 5000 ms.
     */
    var start: Int = -1
    var end: Int = -1

    // gms/hw
    var service_type: String = "gms"
    // any provider name supported
    // fused/network/gps/gaode/tencent
    var provider: String = "fused"
    // max retry count
    var retry_count: Int = 3
    // gps timeout in ms
    var timeout: Long = 5000L
}
