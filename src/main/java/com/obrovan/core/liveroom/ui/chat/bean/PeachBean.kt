/*
 * Parsed bean of nullable text fields and two flags that default to false when missing.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean

class PeachBean : JsonBean() {

    var content: String? = null
    var single_party_sign: String? = null
    var sign_days: String? = null
    var is_gray = false
    var is_give_peach_to_captain = false
}
