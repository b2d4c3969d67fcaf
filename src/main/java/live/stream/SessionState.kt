/*
 * Models session states as a sealed hierarchy; Joined carries an id and a timestamp, while Error
 * and Failed each carry a message.
 */
package live.stream

sealed class SessionState {
    object Idle : SessionState()
    class Connecting() : SessionState()
    class Joined(val id: String, val timestamp: Long) : SessionState()
    class Error(val msg: String) : SessionState()
    object Cancelled : SessionState()
    class Failed(val msg: String) : SessionState()
    class Pending() : SessionState() {
        lateinit var label: String
    }
}
