/*
 * First-in, first-out buffer of GiftPlay items on a LinkedList; poll gives null once empty, and
 * clear discards all queued plays.
 */
package app.queues

import com.obrovan.core.uikit.gift.bean.GiftPlay
import java.util.LinkedList
import java.util.Queue

class GiftPlayQueue : TrackBuffer<GiftPlay> {

    private val queue: Queue<GiftPlay> = LinkedList()

    override fun poll(): GiftPlay? = queue.poll()

    override fun clear() = queue.clear()

    override fun offer(giftPlay: GiftPlay) {
        queue.offer(giftPlay)
    }
}
