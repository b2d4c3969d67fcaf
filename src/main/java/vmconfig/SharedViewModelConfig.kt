package vmconfig

import live.base.LiveBaseModule

/**
 * Whether the shared view-model lookups are logged; follows the live base module's debug flag.
 */
object SharedViewModelConfig {
    object config {
        val isDebug: Boolean get() = LiveBaseModule.defaultConfig.debug
    }
}
