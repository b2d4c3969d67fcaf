/*
 * Chat message with plain and rich text, medals and font colors, and every instance passes
 * ENTER_ROOM to AbsChatRoomMsg.
 */
package com.obrovan.core.liveroom.repo.bean

open class NormalChatRoomMsg (
    var content: String? = null,
    var rich_content: String? = null,
    var showDanmu: Boolean = false,
    var textMedals: List<String>? = null,
    var nicknameFontColor: String? = null,
    var contentFontColor: String? = null,
    var showNicknameSemicolon: Boolean = true, // 是否显示昵称后的冒号
) : AbsChatRoomMsg(AbsChatRoomMsg.Type.ENTER_ROOM)
