package scopedebug

import live.base.LiveBaseModule

/**
 * Whether the scoped view-model lookups are logged; follows the live base module's debug flag.
 */
object ScopeDebug {
    object config {
        val logEnabled: Boolean get() = LiveBaseModule.defaultConfig.debug
    }
}
