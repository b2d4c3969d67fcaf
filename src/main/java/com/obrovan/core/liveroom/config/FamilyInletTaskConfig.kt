/*
 * Holds one integer switch; isEnable is true only when it equals 1, its default.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class FamilyInletTaskConfig : JsonBean() {

    var switch = 1 //线上开关

    fun isEnable() = switch == 1

}
