/*
 * Holds one value, the red package remaining time, defaulting to 0.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class NewBoostSetting : JsonBean() {

    var redpackage_remain_time: Long = 0
}
