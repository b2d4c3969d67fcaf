/*
 * Immutable value carrying a message text plus two independent boolean close flags.
 */
package app.state2

data class LeaveRoomConfirmState(
    val message: String,
    val close: Boolean,
    val closeGame: Boolean,
)
