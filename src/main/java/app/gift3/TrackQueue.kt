/*
 * Contract for a queue that accepts items and can be cleared.
 */
package app.gift3

interface TrackQueue<T> {
    fun enqueue(item: T)
    fun clear()
}
