/*
 * Holds the shared logger for the live tab recommend feature.
 */
package tortarex

import app.log4.LogFacade

object LiveTabLogs {
    val logger = LogFacade.forTag("feature:live-tab:recommend")
}
