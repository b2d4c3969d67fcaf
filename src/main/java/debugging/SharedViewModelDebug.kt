package debugging

import live.base.LiveBaseModule

/**
 * Whether the shared view-model lookups are logged; follows the live base module's debug flag.
 */
object SharedViewModelDebug {
    object config {
        val enabled: Boolean get() = LiveBaseModule.defaultConfig.debug
    }
}
