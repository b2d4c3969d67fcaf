/*
 * Holds a tag's background, color and description strings, all nullable, parsed through JsonBean.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
class GiftPanelTag : JsonBean() {
    var bg: String? = null
    var color: String? = null
    var desc: String? = null
}
