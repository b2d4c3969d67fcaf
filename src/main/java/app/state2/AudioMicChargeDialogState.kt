/*
 * Immutable value pairing an integer charge with mic type, mic id and member id.
 */
package app.state2

data class AudioMicChargeDialogState(
    val charge: Int,
    val micType: String,
    val micId: Int,
    val memberId: String,
)
