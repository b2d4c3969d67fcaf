/*
 * Holds one shared logger that the payment classes use for their debug, info and error lines.
 */
package app.pay

import app.log4.LogFacade

object PayLog {
    @JvmField
    val logger = LogFacade.forTag("core:tallalin:api")
}
