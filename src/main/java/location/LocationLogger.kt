/*
 * Provides the single logger that the location classes share, tagged for this module.
 */
package location

import app.log4.LogFacade
import app.log4.Logger

internal object LocationLogger {
    val logger: Logger = LogFacade.forTag("base:location:gms")
}
