/*
 * Adds a check on CustomMsg that is true only when style_type equals friend_enter.
 */
@file:JvmName("CustomMsgKt")

package com.obrovan.core.liveroom.ui.chat.bean

fun CustomMsg.isFriendEnter() = style_type == "friend_enter"
