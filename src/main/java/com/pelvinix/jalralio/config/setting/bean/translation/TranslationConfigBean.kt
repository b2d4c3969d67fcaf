/*
 * Holds the configurable texts for the greeting ("hi") and chat buttons on the home, profile,
 * moment list, moment detail, recent visitor and popup screens. Each field is read from the
 * snake_case JSON key named in its @JsonName. Every field is nullable and starts as null, so a key
 * missing from the payload leaves that button's entry null, and callers must handle that.
 */
package com.pelvinix.jalralio.config.setting.bean.translation

import androidx.annotation.Keep
import com.pelvinix.jalralio.config.setting.bean.member.ButtonTextConfigBean
import json.JsonName

@Keep
class TranslationConfigBean {
    /**
     * 打招呼按钮
     */
    @JsonName("home_hi_button")
    var homeHiButton: ButtonTextConfigBean? = null

    /**
     * 聊一聊按钮
     */
    @JsonName("home_chat_button")
    var homeChatButton: ButtonTextConfigBean? = null

    /**
     * 个人主页打招呼按钮
     */
    @JsonName("profile_hi_button")
    var profileHiButton: ButtonTextConfigBean? = null

    /**
     * 个人主页聊一聊按钮
     */
    @JsonName("profile_chat_button")
    var profileChatButton: ButtonTextConfigBean? = null

    /**
     * 动态列表打招呼按钮
     */
    @JsonName("moment_list_hi_button")
    var momentListHiButton: ButtonTextConfigBean? = null

    /**
     * 动态列表聊一聊按钮
     */
    @JsonName("moment_list_chat_button")
    var momentListChatButton: ButtonTextConfigBean? = null

    /**
     * 动态详情打招呼按钮
     */
    @JsonName("moment_detail_hi_button")
    var momentDetailHiButton: ButtonTextConfigBean? = null

    /**
     * 动态详情聊一聊按钮
     */
    @JsonName("moment_detail_chat_button")
    var momentDetailChatButton: ButtonTextConfigBean? = null

    /**
     * 最近访客打招呼按钮
     */
    @JsonName("recent_visitor_hi_button")
    var recentVisitorHiButton: ButtonTextConfigBean? = null

    /**
     * 最近访客聊一聊按钮
     */
    @JsonName("recent_visitor_chat_button")
    var recentVisitorChatButton: ButtonTextConfigBean? = null

    /**
     * 弹窗打招呼按钮
     */
    @JsonName("popup_hi_button")
    var popupHiButton: ButtonTextConfigBean? = null

    /**
     * 弹窗聊一聊按钮
     */
    @JsonName("popup_chat_button")
    var popupChatButton: ButtonTextConfigBean? = null
}
