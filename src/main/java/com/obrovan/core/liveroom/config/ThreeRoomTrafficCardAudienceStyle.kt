/*
 * Holds the traffic card texts shown to the audience as nullable strings, plus an optional nested
 * TrafficCardStyle with a style number and description.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class ThreeRoomTrafficCardAudienceStyle : JsonBean() {
    var traffic_card_desc1: String? = null
    var traffic_card_desc2: String? = null
    var matching_desc_title: String? = null
    var traffic_card_desc_title: String? = null
    var pay_matching_desc: String? = null
    var traffic_card_style: TrafficCardStyle? = null
}
