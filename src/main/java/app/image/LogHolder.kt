/*
 * Exposes a logger property whose getter always returns null.
 */
package app.image

object LogHolder {

    val logger: GState?
        get() = null
}
