package debug

import live.base.LiveBaseModule

/**
 * Debug switches of the live screens; both follow the live base module's debug flag.
 */
object DebugConfig {
    val instance: DebugConfig get() = this

    object options {
        val logEnabled: Boolean get() = LiveBaseModule.defaultConfig.debug
    }

    fun isLogEnabled(): Boolean = LiveBaseModule.defaultConfig.debug
}
