package debugconfig

import live.base.LiveBaseModule

/**
 * On while the live base module runs in debug.
 */
object DebugConfig {
    fun getConfig(): DebugConfig = this

    fun isDebug(): Boolean = LiveBaseModule.defaultConfig.debug
}
