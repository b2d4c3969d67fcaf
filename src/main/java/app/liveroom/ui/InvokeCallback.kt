/*
 * Runs the given callback when it is non-null; a null callback does nothing.
 */
package app.liveroom.ui

fun invokeCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}
