package giftpanel

import app.model3.Placeholder

/** Asks the room to open the gift panel on [tab], for the room [roomId]; the room's input bar hears it as a Placeholder. */
class OpenGiftPanelEvent : Placeholder() {
    var tab: String? = null
    var roomId: String? = null
}
