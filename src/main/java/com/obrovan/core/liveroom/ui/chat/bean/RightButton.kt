/*
 * One right-side room button, where gift_id and action default to 0 and the string fields stay
 * null when missing.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean

/**
 * <p>
 * 房间右侧按钮
 */
class RightButton : JsonBean() {
    var gift_id = 0
    var target_id: String? = null
    var action = 0
    var h5_url: String? = null
    var title: String? = null
    var action_content: String? = null
    var img_url: String? = null
    var bg_color: String? = null
}
