/*
 * Declares the routing contract: registering a route table, and looking up or listing routes,
 * injectable services and consumer groups.
 */
package app.route2

import app.router.table.ConsumerInfo
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable

abstract class Router {
	abstract fun register(meta: RouteTable)

	abstract fun findRoute(path: String): RouteInfo?

	abstract fun listRoutes(): List<RouteInfo>

	abstract fun findServiceByClass(clazz: Class<*>): InjectionInfo<out Any>?

	abstract fun listServices(): List<InjectionInfo<out Any>>

	abstract fun listGroups(): List<ConsumerInfo>
}
