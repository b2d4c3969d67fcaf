/*
 * Parsed bean of four nullable URL strings and show_peach_button, an Int that defaults to 0.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean

class PeachConfigBean : JsonBean() {
    var sige_url: String? = null
    var group_friend_url: String? = null
    var cupid_to_other_url: String? = null
    var cupid_sige_url: String? = null
    var show_peach_button = 0
}
