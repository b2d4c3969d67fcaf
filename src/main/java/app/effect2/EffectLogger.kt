/*
 * Holds one logger tagged for effect code, exposed as both property and getter.
 */
package app.effect2

import app.log4.LogFacade
import app.log4.Logger

object EffectLogger {
    @get:JvmName("logger")
    val logger: Logger = LogFacade.forTag("core:effect:effect -> ")
    fun getLogger(): Logger = logger
}
