/*
 * Holds one shared logger tagged for the message activity feature.
 */
package app.message4

import app.log4.LogFacade

object MessageLogs {
    val logger = LogFacade.forTag("feature:message:activity")
}
