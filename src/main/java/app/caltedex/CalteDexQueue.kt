package app.caltedex

import app.queues.TrackBuffer
import com.jalralio.feature.live.room.caltedex.bean.CalteDex
import java.util.LinkedList
import java.util.Queue

/**
 * Items leave in first-in, first-out order, and poll returns null once the queue is empty.
 */
class CalteDexQueue : TrackBuffer<CalteDex> {
    private val queue: Queue<CalteDex> = LinkedList()

    override fun poll(): CalteDex? {
        return queue.poll()
    }

    override fun clear() {
        queue.clear()
    }

    override fun offer(t: CalteDex) {
        queue.offer(t)
    }
}
