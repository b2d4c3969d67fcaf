/*
 * Holds one shared logger, created once with the tag "moment:common".
 */
package app.log2

import app.log4.LogFacade
import app.log4.Logger

object AppLogHolder {
    val logger: Logger = LogFacade.forTag("moment:common")
}
