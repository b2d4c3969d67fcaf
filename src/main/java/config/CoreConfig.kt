package config

import live.base.LiveBaseModule

/**
 * On while the live base module runs in debug.
 */
object CoreConfig {
    fun getOptions(): CoreConfig = this

    fun isDebug(): Boolean = LiveBaseModule.defaultConfig.debug
}
