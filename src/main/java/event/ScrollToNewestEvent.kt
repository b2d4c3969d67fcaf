package event

/** Scrolls a chat's message list to its newest message; [flag] waits for a refresh first. */
data class ScrollToNewestEvent(val flag: Boolean = false)
