/*
 * Receiver of RouteContainer events; EventDispatcher implements it to reach handlers.
 */
package event

import app.route5.RouteContainer

interface EventListener {
    fun onEvent(call: RouteContainer<*>)
}
