/*
 * Buffers FloatScreen items in first-in, first-out order over a LinkedList, exposing offer, poll
 * and clear for the TrackBuffer contract.
 */
package app.caltedex

import app.queues.TrackBuffer
import com.jalralio.feature.live.room.caltedex.bean.FloatScreen
import java.util.LinkedList
import java.util.Queue

class FloatScreenQueue : TrackBuffer<FloatScreen> {
    private val queue: Queue<FloatScreen> = LinkedList()

    override fun poll(): FloatScreen? {
        // Returns null when the queue is empty.
        return queue.poll()
    }

    override fun clear() {
        queue.clear()
    }

    override fun offer(t: FloatScreen) {
        queue.offer(t)
    }
}
