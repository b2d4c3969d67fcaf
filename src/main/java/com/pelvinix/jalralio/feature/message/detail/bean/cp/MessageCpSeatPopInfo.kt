/*
 * Holds a pop-up's title, text, notice and button label, all nullable strings.
 */
package com.pelvinix.jalralio.feature.message.detail.bean.cp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class MessageCpSeatPopInfo {
    var notice: String? = null

    /**
     * Read from the button_text JSON key.
     */
    @c_2("button_text")
    var buttonText: String? = null

    var title: String? = null

    var text: String? = null
}
