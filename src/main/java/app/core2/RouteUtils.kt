package app.core2

import android.app.Activity
import core.LoggerProvider
import java.io.Closeable
import app.module.ModuleLoader

/**
 * 根据处理路由找到对应的 Activity
 * @receiver 路由名称
 * @return 如果是 Activity 则返回其 Class，否则返回 null
 */
fun String.findRouteActivity(): Class<out Activity>? {
    // Modules are loaded on every lookup. An unknown route or a non-Activity component yields
    // null.
    val routeInfo = ModuleLoader.loadModules().routes[this]
    routeInfo?.componentClass?.let { componentClazz ->
        val isActivity = Activity::class.java.isAssignableFrom(componentClazz)
        LoggerProvider.logger.d(
            "routeActivity",
            "route = $this ,assignableFrom = $isActivity"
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
fun Closeable?.closeQuietly() {
    // A null receiver is a no-op. Close failures are only printed, never rethrown.
    if (this == null) return
    try {
        close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
