/*
 * Holds one shared logger tagged for market attribution code.
 */
package market

import app.log4.LogFacade
import app.log4.Logger

object MarketLogs {
    val LOG: Logger = LogFacade.forTag("core:market")
}
