/*
 * Pairs an array of tail-number digits with a nullable online switch that defaults to 0.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class ExoPlayerSwitchBean : JsonBean() {

    var tailId: IntArray? = null//尾号

    var switch : Int? = 0//线上开关

}
