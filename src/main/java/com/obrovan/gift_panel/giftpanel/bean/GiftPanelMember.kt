/*
 * Gift panel member entry built on JsonBean; the @JvmField fields are plain Java fields, while
 * avatar_url, role and isSelected keep accessors.
 */
package com.obrovan.gift_panel.giftpanel.bean

import json.JsonBean

class GiftPanelMember: JsonBean() {
    @JvmField
    var id:String = ""
    var avatar_url: String? = null
    @JvmField
    var nickname:String? = null
    @JvmField
    var member_num: String? = null
    var role: String? = null
    @JvmField
    var sex: Int = 0
    var isSelected: Boolean = false
}
