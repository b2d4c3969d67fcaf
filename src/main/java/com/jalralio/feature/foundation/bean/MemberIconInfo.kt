package com.jalralio.feature.foundation.bean

import json.JsonBean

/**
 * 协议图标信息
 */
class MemberIconInfo: JsonBean() {

    //0:不展示入口; 1：只展示Say Hello; 2: 同时显示Say Hello & Chat
    var chat_with_status: Int = 0

    //跳转ChatId
    var chat_id: String? = null

    /**
     * 是否展示入口
     */
    fun isShowChat(): Boolean {
        // Status 1 and 2 both show the entry; 0 or any negative value hides it.
        return chat_with_status > 0
    }

    /**
     * 是否展示 Say Hello
     */
    fun isShowSayHello(): Boolean {
        return chat_with_status == 1
    }
}
