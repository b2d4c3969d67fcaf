/*
 * Holds two nullable integers, on and seven_angel_max_times, that stay null until set.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class PropSetting : JsonBean() {
    var on :Int? = null
    var seven_angel_max_times : Int? = null
}
