/*
 * Holds the enable_phone_login JSON value; phone login counts as enabled only when it equals 1.
 */
package com.jalralio.feature.login.main.bean

import androidx.annotation.Keep
import app.json.JsonName

@Keep
class PhoneLoginEnable {
    @JsonName("enable_phone_login")
    var enablePhoneLogin: Int? = null

    fun phoneLoginEnabled(): Boolean {
        return enablePhoneLogin == 1
    }
}
