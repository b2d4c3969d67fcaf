/*
 * First-in, first-out buffer of FaceTrack items on a LinkedList; poll gives null when empty and
 * clear drops everything pending.
 */
package app.queues

import com.obrovan.core.uikit.gift.bean.FaceTrack
import java.util.LinkedList
import java.util.Queue

class FaceTrackQueue : TrackBuffer<FaceTrack> {

    private val queue: Queue<FaceTrack> = LinkedList()

    override fun poll(): FaceTrack? = queue.poll()

    override fun clear() = queue.clear()

    override fun offer(faceTrack: FaceTrack) {
        queue.offer(faceTrack)
    }
}
