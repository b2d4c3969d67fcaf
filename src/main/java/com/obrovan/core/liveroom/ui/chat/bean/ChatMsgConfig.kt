package com.obrovan.core.liveroom.ui.chat.bean

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * 聊天消息浮层模型
 */
data class ChatMsgConfig(
    // 消息文案
    val content:String? = null,
    // 左侧的 drawable
    val drawable: Drawable? = null,
    val bitmap: Bitmap? = null,
    // 点击事件
    var onClick:((Any?)->Unit)? = null
)
