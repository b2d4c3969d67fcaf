package observer

/** Told the member whose chat screen shows (MessageNotifier.notifyObservers). */
interface MessageObserver {
    fun onMessage(msgID: String)
}
