/*
 * Extends BaseConfig with mutable app identity, user and channel fields, plus nested H5 tracing
 * settings whose whiteList holds host and path pairs.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep

@Keep
class VolcengineConfig: BaseConfig() {
    var enableOptimize: Boolean = false
    var appId = ""
    var token = ""
    var channel = ""
    var appVersion = "9.9.9"
    var userId = ""
    var account = ""
    var h5Config = H5Config()

    @Keep
    class H5Config {
        var traceEnable = false
        var sampleReta = -1
        var whiteList = emptyList<Uri>()
    }

    @Keep
    class Uri {
        var host: String? = null
        var path: String? = null
    }
}
