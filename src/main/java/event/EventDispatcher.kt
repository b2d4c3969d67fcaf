/*
 * Fans each RouteContainer event out to every registered handler, in list order.
 */
package event

import app.route5.RouteContainer
import java.util.LinkedList

class EventDispatcher : EventListener {
    /**
     * To push list.
     */
    var handlers = LinkedList<EventHandler>()

    /**
     * Handlers run on the caller's thread; one that throws stops the rest.
     */
    override fun onEvent(call: RouteContainer<*>) {
        if (!handlers.isEmpty()) {
            for (push in handlers) {
                push.handle(call)
            }
        }
    }
}
