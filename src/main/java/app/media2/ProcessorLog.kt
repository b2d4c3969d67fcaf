/*
 * Provides the single tagged logger shared by the media processor registry code.
 */
package app.media2

import app.log4.LogFacade
import app.log4.Logger

internal val logger: Logger = LogFacade.forTag("base:media:processors")
