/*
 * A plain value holder in which icon, type and showRedDot are var, so only those three can change
 * after construction.
 */
package app.inputbutton

data class InputButtonData(
    var icon: Int = 0,
    val iconUrl: String? = null,
    val iconIsCircle: Boolean = false,
    var type: Int = 0,
    val effectAssets: String? = null,
    val effectUrl: String? = null,
    var showRedDot: Boolean = false,
    val showCountdown: Boolean = false,
    val countdownDuration: Long = 0,
)
