package app.router

import app.route4.Consumer
import app.route5.RouteContainer

/**
 * 路由分发器：把一次路由交给第一个匹配的 Consumer，没有匹配时交给默认 Consumer。
 */
interface RouteDispatcher {

    fun register(consumers: List<Consumer>)

    fun setDefaultConsumer(consumer: Consumer)

    /**
     * Returns what the consumer returns: a Fragment, a component instance, a consumer's result, or null.
     */
    fun dispatch(call: RouteContainer<*>): Any?
}
