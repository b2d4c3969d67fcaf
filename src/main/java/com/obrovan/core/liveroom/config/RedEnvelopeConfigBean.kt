/*
 * Red-envelope settings hold an on flag, a list of strings, and two nullable durations that
 * default to 20000 and 10000.
 */
package com.obrovan.core.liveroom.config

import java.util.ArrayList
import json.JsonBean

//红包的配置
class RedEnvelopeConfigBean: JsonBean() {
    var red_envelope_open = false
    var red_envelope_list : ArrayList<String>? = null
    var red_envelope_time : Long? = 20000
    var red_envelope_hide_time : Long? = 10000
}
