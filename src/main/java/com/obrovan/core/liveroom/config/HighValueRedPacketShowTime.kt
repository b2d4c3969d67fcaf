/*
 * Holds a nullable unpack countdown, medal ids and a rules page URL for high-value red packets.
 */
package com.obrovan.core.liveroom.config

import java.util.ArrayList
import json.JsonBean

class HighValueRedPacketShowTime : JsonBean() {

    var countdown: Long? = null //拆红包时间限制

    var medal_ids: ArrayList<Int>? = null

    var h5_url: String? = null  //玩法规则h5 地址

}
