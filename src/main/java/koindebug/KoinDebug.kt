package koindebug

import live.base.LiveBaseModule

/**
 * Whether the Koin view-model lookups of the live screens are logged; follows the live base
 * module's debug flag.
 */
object KoinDebug {
    object options {
        val logEnabled: Boolean get() = LiveBaseModule.defaultConfig.debug
    }
}
