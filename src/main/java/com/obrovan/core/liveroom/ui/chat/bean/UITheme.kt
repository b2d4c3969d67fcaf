/*
 * Theme settings parsed from JSON, where left_action is a nullable Int, so a missing value stays
 * null instead of 0.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean

/**
 * <p>
 * 外场主题配置
 */
class UITheme : JsonBean() {
    var bg_color: String? = null
    var avatar: String? = null

    /** 左侧icon */
    var left_icon: String? = null
    var left_action: Int? = null
    var left_action_content: String? = null
}
