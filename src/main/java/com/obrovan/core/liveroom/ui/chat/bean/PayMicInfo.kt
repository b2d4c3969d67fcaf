/*
 * Parsed bean holding an icon and a nullable show_ids list, both null when absent.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean

/**
 * <p>
 * 特权上麦
 */
class PayMicInfo : JsonBean() {
    var icon: String? = null
    var show_ids: List<String>? = null
}
