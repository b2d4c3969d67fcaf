package app.core2

import android.app.Activity
import core.getLogger
import java.io.Closeable
import app.module.ModuleLoader

/**
 * 根据处理路由找到对应的 Activity
 * @param route 路由名称
 * @return 如果是 Activity 则返回其 Class，否则返回 null
 */
object RouteUtils {

@JvmStatic
fun findRouteActivity(route: String): Class<out Activity>? {
    // Modules are loaded on every lookup. An unknown route or a non-Activity component yields
    // null.
    val routeInfo = ModuleLoader.apply { loadModules() }.meta.routes[route]
    routeInfo?.componentClass?.let { componentClazz ->
        val isActivity = Activity::class.java.isAssignableFrom(componentClazz)
        getLogger().d(
            "routeActivity",
            "route = $route ,assignableFrom = $isActivity"
        )
        if (isActivity) {
            // The isAssignableFrom check above guarantees this cast holds.
            return componentClazz as Class<out Activity>
        }
    }
    return null
}

/**
 * 安全关闭 Closeable 资源
 */
@JvmStatic
fun closeQuietly(closeable: Closeable?) {
    // A null closeable is a no-op. Close failures are only printed, never rethrown.
    if (closeable == null) return
    try {
        closeable.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
}
