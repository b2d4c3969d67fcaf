/*
 * Either a running countdown with its text and tips, or its end.
 */
package ui.state2

sealed class CountdownState {
    class Countdown(val countdown:String,val tips:String) : CountdownState()
    data object CountdownEnd : CountdownState()
}
