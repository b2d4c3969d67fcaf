/*
 * Settings for a blind box feature; OPEN and CLOSE are the 1 and 0 values for its two switch
 * fields, which start closed, plus a nested list of broadcast gifts.
 */
package com.obrovan.core.liveroom.config

import java.util.ArrayList
import json.JsonBean

class BlindBoxSettingBean : JsonBean() {
    companion object {
        const val OPEN = 1
        const val CLOSE = 0
    }

    var name: String? = null
    var wealth_value: Long = 0
    var gift_screen_open = CLOSE
    var operating_open = CLOSE
    /**
     * Each inner list is one activity time slot held as strings, not parsed here.
     */
    var operating_time: ArrayList<ArrayList<String>>? = null//活动时间段
    var operating_content: String? = null
    var broadcast_gift: ArrayList<BroadcastGift>? = null
    class BroadcastGift : JsonBean() {
        var back_url: String? = null
        var name: String? = null
        var number: Long = 0
        var price = 0
        var url: String? = null


    }
}
