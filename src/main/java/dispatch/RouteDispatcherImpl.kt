/*
 * Keeps consumers in a copy-on-write list that is re-sorted by priority on every register.
 * dispatch fills route.info from the registry before the listener and consumers see it, then marks
 * execution. It picks the first matching consumer, or the default one if it matches. It always
 * marks cleanup, even when consume throws.
 */
package dispatch

import app.bus.MessageBus
import app.route2.Router
import app.route4.Consumer
import app.route5.RouteContainer
import app.router.RouteDispatcher
import app.router.RouterLogFacade
import event.EventListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Looks the path up in the registry (route.info), tells the event listener, then runs the registered
 * consumers by priority (highest first); the default consumer takes the routes none of them matches.
 */
class RouteDispatcherImpl(
    private val registry: Router,
    private val eventListener: EventListener,
    private val messageBus: MessageBus
) : RouteDispatcher {

    private val tag = RouteDispatcherImpl::class.java.simpleName

    private val consumers = CopyOnWriteArrayList<Consumer>()

    private var defaultConsumer: Consumer? = null

    override fun register(consumers: List<Consumer>) {
        this.consumers.addAll(consumers)
        // sortedByDescending is stable, so consumers of equal priority keep their registration
        // order; new ones go after older ones of the same priority.
        val sorted = this.consumers.sortedByDescending { it.getPriority() }
        this.consumers.clear()
        this.consumers.addAll(sorted)
    }

    override fun setDefaultConsumer(consumer: Consumer) {
        defaultConsumer = consumer
    }

    override fun dispatch(call: RouteContainer<*>): Any? {
        val route = call.requireRoute()
        route.path?.let { route.info = registry.findRoute(it) }
        eventListener.onEvent(call)
        call.markExecution()
        val consumer = consumers.firstOrNull { it.match(call) }
            ?: defaultConsumer?.takeIf { it.match(call) }
        RouterLogFacade.logger.v(tag, "dispatch :: route = $route, consumer = $consumer")
        return try {
            if (consumer == null) {
                call.setCodeAndMessage(404, "no consumer for ${route.path}")
                RouterLogFacade.logger.e(tag, "dispatch :: no consumer for ${route.path}")
                null
            } else {
                call.resetCode()
                consumer.consume(call)
            }
        } finally {
            call.markCleanup()
        }
    }
}
