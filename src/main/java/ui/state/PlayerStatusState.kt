/*
 * Holds a player's playing flag, an Int reason, and a nullable user id.
 */
package ui.state

data class PlayerStatusState(
    val userId: String?,
    val isPlaying: Boolean,
    val reason: Int
)
