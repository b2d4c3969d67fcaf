/*
 * Groups seven nullable string fields for the gift panel, parsed through JsonBean, so any field
 * left unset stays null.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
class GiftPanelUrl : JsonBean() {
    var rule: String? = null
    var long: String? = null
    var bottom: String? = null
    var rule_h5: String? = null
    var tap: String? = null
    var rule_img: String? = null
    var lucky_data_url: String? = null
}
