package com.obrovan.core.im.common.enums

/**
 * A kick out of a chat room, mapped from the SDK's event.
 */
class ImChatRoomKickOutEvent {
    var roomId: String? = null
    var reason: ImChatRoomKickOutReason? = null
    var extension: Map<String, Any>? = null

    enum class ImChatRoomKickOutReason {
        UNKNOWN,
        CHAT_ROOM_INVALID,
        KICK_OUT_BY_MANAGER,
        KICK_OUT_BY_CONFLICT_LOGIN,
        ILLEGAL_STAT,
        BE_BLACKLISTED
    }
}
