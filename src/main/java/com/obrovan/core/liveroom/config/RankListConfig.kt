/*
 * Rank-list settings, where open() is true only when switch is 1, so the default of 2 means
 * closed.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class RankListConfig :JsonBean(){
    var switch = 2
    var H5Url: String? = null

    fun open() = switch == 1
}
