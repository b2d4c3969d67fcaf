/*
 * Exposes one purchase-tagged logger, built when the object initializes, through a property and
 * getLogger().
 */
package app.product

import app.log4.LogFacade
import app.log4.Logger

object PurchaseLoggerProvider {
    /**
     * The getter is renamed because its default JVM name, getLogger, would clash with the function
     * below.
     */
    @get:JvmName("logger")
    val logger: Logger = LogFacade.forTag("feature:product:purchase")

    fun getLogger(): Logger {
        return logger
    }
}
