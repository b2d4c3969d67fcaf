package app.room.operation

/**
 * The chat-room state of the live room as the UI sees it.
 */
sealed class MessageOperation {
    class Empty : MessageOperation()

    class Reset : MessageOperation()

    class Text(val text: String, val isKickOut: Boolean = false) : MessageOperation()

    object Connected : MessageOperation()

    object RoomInit : MessageOperation()

    object RoomJoined : MessageOperation()

    class RoomExit(val reason: String?, val isKicked: Boolean = false) : MessageOperation()
}
