package koinlog

import live.base.LiveBaseModule

/**
 * Switch for the Koin view-model lookup logs of the live screens; on while the live base module
 * runs in debug.
 */
object KoinLogSwitch {
    fun getConfig(): KoinLogSwitch = this

    fun isDebugEnabled(): Boolean = LiveBaseModule.defaultConfig.debug
}

/**
 * Prefix of the scoped view-model lookup logs.
 */
fun logPrefix(): String = "FragmentScopeExt"
