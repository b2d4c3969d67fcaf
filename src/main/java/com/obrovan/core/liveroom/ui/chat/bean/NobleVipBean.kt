package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean

/**
 * <p>
 * 贵族信息
 */
class NobleVipBean : JsonBean() {
    /** 贵族名称 */
    var name: String? = null

    /** 有效期 */
    var expired_at: String? = null

    /** 用户勋章icon */
    var info_icon: String? = null

    /** 用户名颜色 */
    var im_nickname_color: String? = null

    /** im消息背景色 */
    var im_bg: String? = null

    /** im消息字体色 */
    var im_color: String? = null
}
