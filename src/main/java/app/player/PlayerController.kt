/*
 * Contract for tearing down a player by URL, plus a listener; PlayerListener declares no members.
 */
package app.player

interface PlayerController {
    fun setListener(listener: PlayerListener)
    fun destroy(url: String)
    interface PlayerListener
}
