/*
 * Keeps one RouteTable that each register call merges into, and answers every lookup from it.
 */
package app.route2

import app.router.RouterLogFacade
import app.router.table.ConsumerInfo
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable

/**
 * 路由
 */
class RouterImpl : Router() {
	private val tag = RouterImpl::class.java.simpleName

	private var table = RouteTable()

	override fun listGroups(): List<ConsumerInfo> {
		return table.consumers
	}

	override fun findServiceByClass(clazz: Class<*>): InjectionInfo<out Any>? {
		// Services are keyed by the class's canonical name, so a class without one, such as an
		// anonymous class, gives null as the key.
		return table.injections[clazz.canonicalName]
	}

	override fun listServices(): List<InjectionInfo<out Any>> {
		// Lists come back as fresh copies of the map values, not live views.
		return ArrayList(table.injections.values)
	}

	override fun findRoute(path: String): RouteInfo? {
		RouterLogFacade.logger.v(tag, "getRoute(path = $path)")
		return table.routes[path]
	}

	override fun listRoutes(): List<RouteInfo> {
		return ArrayList(table.routes.values)
	}

	override fun register(meta: RouteTable) {
		table.merge(meta)
		RouterLogFacade.logger.v(tag, "meta = $meta")
	}
}
