package debug

import live.base.LiveBaseModule

/**
 * On while the live base module runs in debug.
 */
object DebugSwitch {
    fun instance(): DebugSwitch = this

    fun isEnabled(): Boolean = LiveBaseModule.defaultConfig.debug
}
