/*
 * Normal chat message that adds followFrom, a relations list and an isMe flag, which is false by
 * default.
 */
package com.obrovan.core.liveroom.repo.bean

class EnterRoomChatRoomMsg(
    var followFrom: String? = null,
    var relations: ArrayList<String>? = null,
    var isMe: Boolean = false
) : NormalChatRoomMsg() {

}
