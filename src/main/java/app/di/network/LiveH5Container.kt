/*
 * Declares a top-level logger for this package, tagged "live-h5-container".
 */
package app.di.network

import app.log4.LogFacade
import app.log4.Logger

val logger: Logger = LogFacade.forTag("live-h5-container")
