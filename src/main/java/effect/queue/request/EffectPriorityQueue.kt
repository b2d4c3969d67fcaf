/*
 * Queues requests in two stores: poll drains the interrupt deque before the priority heap, so
 * interrupts overtake every queued item, while size, isEmpty and clear span both.
 */
package effect.queue.request

import app.res.ids.EffectQueue.logger
import java.util.PriorityQueue

class EffectPriorityQueue<T : Comparable<T>> : RequestQueue<T> {
    private val tag = EffectPriorityQueue::class.java.simpleName

    fun clear() {
        priorityQueue.clear()
        interruptQueue.clear()
    }

    fun size(): Int {
        return priorityQueue.size + interruptQueue.size
    }

    fun offerInterrupt(element: T) {
        // addFirst makes interrupts last-in first-out: offering A then B polls B before A.
        interruptQueue.addFirst(element)
    }

    val priorityQueue = PriorityQueue<T>()
    val interruptQueue = ArrayDeque<T>()

    fun isEmpty(): Boolean {
        return priorityQueue.isEmpty() && interruptQueue.isEmpty()
    }

    fun offer(element: T) {
        // PriorityQueue is a min-heap by compareTo; with EffectQueueRequest, priority 1 polls
        // before priority 5.
        priorityQueue.offer(element)
    }

    fun peek(): T? {
        return priorityQueue.peek()
    }

    fun poll(): T? {
        return if (interruptQueue.isNotEmpty()) {
            logger.i(tag, "poll:: interruptQueue first = ${interruptQueue.first()}")
            interruptQueue.removeFirst()
        } else {
            logger.i(tag, "poll:: priorityQueue first = ${priorityQueue.peek()}")
            priorityQueue.poll()
        }
    }
}
