/*
 * Defines a callback that receives sync ticks with speed, interval and offset.
 */
package live.repo

interface RoomEventListener {
    fun onSyncTick(speed: Long, intervalMs: Long, offsetMs: Int)
}
