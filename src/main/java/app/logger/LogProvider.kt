package app.logger

import app.log4.LogFacade
import app.log4.Logger

/**
 * Hands out the app's shared log printer.
 */
object LogProvider {
    fun get(): Logger = LogFacade.printer
}
