/*
 * Route handler contract: it decides whether it matches a route container and consumes it, with a
 * default priority of 0.
 */
package app.route4

import app.route5.RouteContainer

abstract class Consumer {

    open fun getPriority(): Int = 0

    abstract fun match(call: RouteContainer<*>): Boolean

    abstract fun consume(call: RouteContainer<*>): Any?
}
