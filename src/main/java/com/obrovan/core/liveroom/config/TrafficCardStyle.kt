/*
 * A nested card style, made of an optional numeric style and its description text.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class TrafficCardStyle : JsonBean() {
    var style: Int? = null
    var desc: String? = null
}
