/*
 * Holds a process-wide flag that starts false; reset() sets it false again.
 */
package app.audio

object RecordingFlags {
    private var enabled: Boolean = false

    val isEnabled: Boolean
        get() = enabled

    fun reset() {
        enabled = false
    }
}
