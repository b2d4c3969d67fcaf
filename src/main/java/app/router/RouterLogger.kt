/*
 * Gives the package RouterCore's current logger, read fresh on every call.
 */
package app.router

/**
 * 路由日志
 */

internal object RouterLogger {

    internal fun getLogger(): router.Logger {
        return RouterCore.logger
    }
}
