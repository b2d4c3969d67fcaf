/*
 * Shared logger tagged for the live seat feature.
 */
package app.seat

import app.log4.LogFacade
import app.log4.Logger

val seatFeature: Logger = LogFacade.forTag("feature:live:live-cp-seat")
