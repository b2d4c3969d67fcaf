/*
 * Holds brand strings for a chat sender and maps a medal code to its drawable resource.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.DrawableRes
import json.JsonBean
import resources.LuckyGoldResources

class ExtendBrandBean : JsonBean() {
    var first_pay_v2_brand: String? = null
    var medal: String? = null
    var luck_star: String? = null


    companion object {

        @DrawableRes
        fun showIcon(medal: String?): Int {
            return when (medal) {
                "1" -> LuckyGoldResources.extendBrandIcon1
                "2" -> LuckyGoldResources.extendBrandIcon2
                "3" -> LuckyGoldResources.extendBrandIcon3
                else -> 0
            }
        }

    }


}
