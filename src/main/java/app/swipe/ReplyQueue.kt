/*
 * A first-in, first-out queue of replies, shared across the process and held in a single
 * LinkedList.
 */
package app.swipe

import com.obrovan.data.message.bean.im.IMNewReply
import java.util.LinkedList

/**
 * 消息队列
 * */
object ReplyQueue {
    private val pending = LinkedList<IMNewReply>()

    fun enqueue(task:IMNewReply) {
        pending.offer(task)
    }
    fun peek():IMNewReply? = pending.peek()

    fun isEmpty():Boolean = pending.isEmpty()

    /**
     * Returns quietly when the queue is empty, because removeFirst would throw
     * NoSuchElementException.
     */
    fun dequeue(){
        if (pending.isEmpty()) {
            return
        }
        pending.removeFirst()
    }
}
