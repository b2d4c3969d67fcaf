/*
 * Buffer contract: offer adds an item, poll takes the next or null, clear empties.
 */
package app.queues

interface TrackBuffer<T> {

    fun poll(): T?

    fun offer(figureGift: T)

    fun clear()
}
