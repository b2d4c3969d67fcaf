/*
 * Holds mutable upload settings with defaults; interval is kept in milliseconds, 30 seconds giving
 * 30000, and dns stays null until assigned.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit
import okhttp3.Dns

@Keep
class UploaderConfig {
    var endpointUrl: String = "https://cn-hangzhou.log.aliyuncs.com"
    var projectName: String = "your-project-name"
    var tokenServerUrl: String = ""
    var initialDelay: Long = 3000
    var interval = TimeUnit.SECONDS.toMillis(30)
    var dnsEnable = true
    var dns: Dns? = null
    var logEnable: Boolean = false
}
