package com.obrovan.core.liveroom.ui.chat.bean

/**
 * The bottom margin, in pixels, the room chat's extra layout should take.
 */
class EventChatMsgMargin(val bottomMargin: Int)
