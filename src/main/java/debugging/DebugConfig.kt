package debugging

import live.base.LiveBaseModule

/**
 * On while the live base module runs in debug.
 */
object DebugConfig {
    fun get(): DebugConfig = this

    fun isLogEnabled(): Boolean = LiveBaseModule.defaultConfig.debug
}
