/*
 * Pairs a function name, such as LUCKY_GIFT_DATA_FUNCTION_NAME, with optional JSON data.
 * toLuckyJsonData returns that data's JSON text as it is.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class LiveLoadLuckyDataFunBean(
    val functionName: String,
    val data: JSONObject? = null,
) {
    fun toLuckyJsonData(): String {
        return data.toString()
    }

    companion object {
        const val LUCKY_GIFT_DATA_FUNCTION_NAME = "C_NOTIFY_GIFT_BANNER_DATA"
    }
}
