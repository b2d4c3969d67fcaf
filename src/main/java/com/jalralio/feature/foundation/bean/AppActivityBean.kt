/*
 * Mutable holder of six nullable strings and delay_second, an Int defaulting to 0 rather than
 * null.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

@Keep
class AppActivityBean {
    var popup_id: String? = null
    var strategy: String? = null
    var delay_second: Int = 0
    var button_img: String? = null
    var background_img: String? = null
    var close_img: String? = null
    var jump_schema: String? = null
}
