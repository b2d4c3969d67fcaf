/*
 * Holds a rank switch, 0 by default, and the day, week and month rank URLs.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class PkConfig : JsonBean() {

    //排行榜开关
    var rank_open = 0

    var day_rank_url: String? = null

    var week_rank_url: String? = null

    var month_rank_url: String? = null
}
