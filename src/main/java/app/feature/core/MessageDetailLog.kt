/*
 * Holds the shared logger tagged for the message detail feature.
 */
package app.feature.core

import app.log4.LogFacade
import app.log4.Logger

object MessageDetailLog {
    val logger: Logger = LogFacade.forTag("feature:message:detail")

}
