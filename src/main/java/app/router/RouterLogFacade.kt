/*
 * Exposes RouterCore's current logger through a property and a method, both read fresh on every
 * access.
 */
package app.router

/**
 * 路由日志外观
 */
internal object RouterLogFacade {

    internal val logger: router.Logger
        @JvmName("logger") get() = RouterCore.logger

    internal fun getLogger(): router.Logger {
        return RouterCore.logger
    }
}
