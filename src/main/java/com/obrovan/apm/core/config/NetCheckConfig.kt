/*
 * Network check switches and a mutable list of URLs, which is empty by default.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep

@Keep
class NetCheckConfig {
    var isApmMobileVendor: Boolean = false

    var checkEnable: Boolean = true

    var checkUrlList: MutableList<String> = ArrayList()
}
