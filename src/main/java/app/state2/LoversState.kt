/*
 * Immutable value that defaults to intimacy 0, intimacyTotal 520 and show false.
 */
package app.state2

data class LoversState(
    val intimacy: Int = 0,
    val intimacyTotal: Int = 520,
    val show: Boolean = false,
)
