/*
 * Holds extra gift panel values parsed through JsonBean; an absent count or flag stays 0 or false.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
class GiftPanelExtra : JsonBean() {
    var gold_count: Int = 0
    var first_charge: Boolean = false
    var first_charge_schema_url: String? = null
}
