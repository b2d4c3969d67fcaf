/*
 * Party-join pay settings hold a rose count, which defaults to 1, and a guide text.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class SinglePartyJoinPaySetting : JsonBean() {
    var join_party_rose: Int = 1
    var join_party_guide_content: String = ""
}
