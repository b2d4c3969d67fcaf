package giftpanel

/** Asks the room to open the gift panel on [tab], for the room [roomId]. */
class OpenGiftPanelEvent {
    var tab: String? = null
    var roomId: String? = null
}
