/*
 * Text message body: required content, a show_type that defaults to 0, and an optional
 * reply_msg_id.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class Text(val content: String, val show_type: Int = 0,val reply_msg_id:String?=null) {
    /**
     * Named show_type values, where TYPE_SAY_HI marks a greeting.
     */
    companion object {
        /**
         * 打招呼show_type为1
         */
        const val TYPE_SAY_HI = 1

    }
}
