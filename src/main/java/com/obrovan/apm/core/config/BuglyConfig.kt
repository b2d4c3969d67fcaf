/*
 * BaseConfig switches plus an app id and version string for Bugly.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep

@Keep
class BuglyConfig : BaseConfig() {

    var appId: String? = null

    var appVersion: String = "9.9.9"
}
