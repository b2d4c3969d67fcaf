/*
 * A normal chat message that adds HTML content and an optional click callback.
 */
package com.obrovan.core.liveroom.repo.bean

class AvatarTextBtnChatRoomMsg(
    var htmlContent: String? = null,
    var onClick: (() -> Unit)? = null
) : NormalChatRoomMsg()
