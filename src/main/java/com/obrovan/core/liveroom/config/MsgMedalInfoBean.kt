/*
 * Describes one medal: id, name, type, image URL and display size, with the numbers defaulting to
 * 0.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class MsgMedalInfoBean : JsonBean() {

    var medal_id: Int = 0//勋章id
    var medal_name: String? = null
    var medal_type: String? = null
    var url: String? = null//勋章url
    var height: Int = 0//勋章高度
    var width: Int = 0//勋章宽度

}
