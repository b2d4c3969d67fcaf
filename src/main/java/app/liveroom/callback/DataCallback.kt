/*
 * Callback reporting a state change as value, flag and optional message.
 */
package app.liveroom.callback

interface DataCallback {

    fun onStateChanged(value: Double, flag: Boolean, message: String?)
}
