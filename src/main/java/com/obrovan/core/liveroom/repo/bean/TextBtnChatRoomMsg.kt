/*
 * Normal chat message whose texts, bold flag and click callback all default to null or false.
 */
package com.obrovan.core.liveroom.repo.bean

class TextBtnChatRoomMsg(
    var contentMap: Map<String, String>? = null,
    var htmlContent: String? = null, // 消息内容中文字样式内容显示html文本
    var isBoldStyle: Boolean = false,
    var onClick: Function1<Any?, Unit>? = null// 文字点击事件
) : NormalChatRoomMsg()
