/*
 * Callback that EventDispatcher invokes once per dispatched RouteContainer.
 */
package event

import app.route5.RouteContainer

interface EventHandler {
    fun handle(call: RouteContainer<*>)
}
