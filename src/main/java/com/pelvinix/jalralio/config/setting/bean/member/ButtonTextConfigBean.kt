package com.pelvinix.jalralio.config.setting.bean.member

import androidx.annotation.Keep

/**
 * A button text from the remote config; callers fall back to their own string when value is null.
 */
@Keep
class ButtonTextConfigBean {
    var value: String? = null
}
