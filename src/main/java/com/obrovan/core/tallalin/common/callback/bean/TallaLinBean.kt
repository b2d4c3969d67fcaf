/*
 * Mutable holder for a callback's result fields; every field is nullable and stays null until set.
 */
package com.obrovan.core.tallalin.common.callback.bean

import androidx.annotation.Keep
import com.obrovan.base.util.utils.JsonUtil
import com.google.gson.annotations.SerializedName as c_2

@Keep
class TallaLinBean {
    var msg: String? = null
    /**
     * Gson reads and writes this field under the JSON key error_msg.
     */
    @field:c_2("error_msg")
    var errorMsg: String? = null
    var productId: String? = null
    var payType: String? = null
    var outTradeNo: String? = null
    var orderId: String? = null
    var zalveLiaMethod: String? = null
    var customTradeType: String? = null

    /**
     * Returns an empty string when JsonUtil.toJson throws, after printing the stack trace.
     */
    override fun toString(): String {
        var str = ""
        try {
            str = JsonUtil.toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return str
    }
}
