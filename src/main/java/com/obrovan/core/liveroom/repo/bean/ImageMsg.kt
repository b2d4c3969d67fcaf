/*
 * Chat room message carrying an optional image URL and a flag marking it as an emoji.
 */
package com.obrovan.core.liveroom.repo.bean

class ImageMsg(
    var url: String? = null,
    var isEmoji:Boolean = false
) : NormalChatRoomMsg()
