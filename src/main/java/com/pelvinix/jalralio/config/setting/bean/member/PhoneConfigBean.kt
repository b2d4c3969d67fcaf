/*
 * One phone country entry with country and ISO codes.
 */
package com.pelvinix.jalralio.config.setting.bean.member

import androidx.annotation.Keep
import serialization.JsonName

@Keep
class PhoneConfigBean {
    var name: String? = null
    var icon: String? = null

    @JsonName("country_code")
    var countryCode: String? = null

    @JsonName("iso_code")
    var isoCode: String? = null
    var id: Int? = null

    /**
     * Held as an int under is_default, and default() is true only when it equals 1.
     */
    @JsonName("is_default")
    var default = 0
    fun default(): Boolean {
        return default == 1
    }
}
