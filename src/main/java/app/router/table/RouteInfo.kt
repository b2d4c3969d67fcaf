/*
 * Describes one route: its path, its RouteType and the component class behind it. The component's
 * name is always kept. Its class reference may be null, and then componentClass logs the name,
 * reloads the class with Class.forName and caches it.
 */
package app.router.table

import app.router.RouterLogFacade
import com.google.gson.annotations.Expose
import com.obrovan.base.router.constant.RouteType

class RouteInfo(val path: String, val type: RouteType, componentClazz: Class<*>) {

    @Expose(serialize = false, deserialize = false)
    private val TAG = RouteInfo::class.java.simpleName

    val componentClassName: String = componentClazz.name

    private var componentClazz: Class<*>? = componentClazz

    val componentClass: Class<*>
        get() {
            if (componentClazz == null) {
                RouterLogFacade.logger.v(TAG, "getComponentClass :: classname = $componentClassName")
                componentClazz = Class.forName(componentClassName)
            }
            // Cannot be null here, since the branch above either assigned it or forName threw.
            return componentClazz!!
        }

    override fun toString(): String {
        return "RouteInfo(path=$path, type=$type, component=$componentClassName)"
    }
}
