package state2

/**
 * Closed status: either an empty state or an error carrying a message.
 */
sealed class Status {
    object EmptyStatus : Status()
    data class Error(val msg: String) : Status()
}
