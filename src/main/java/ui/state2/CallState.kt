/*
 * Single state that carries a call duration already formatted as a string.
 */
package ui.state2

sealed class CallState {
    class Ongoing(val callDuration: String) : CallState()
}
