/*
 * Noble VIP settings for the client: an Android switch that defaults to false, VIP price beans
 * keyed by string, badge and page URLs, and a white list.
 */
package com.obrovan.core.liveroom.config

import com.obrovan.core.liveroom.ui.chat.bean.NobleVipBean
import java.util.ArrayList
import java.util.HashMap
import json.JsonBean

class NobleVipClientBean : JsonBean() {

    companion object

    var android_noble_switch: Boolean = false //贵族功能开关
    var noble_vip: HashMap<String, NobleVipBean>? = null//贵族VIP价格配置
    var level_url: String? = null //贵族徽章
    var noble_url: String? = null
    var white_list: ArrayList<String>? = null//白名单

}
