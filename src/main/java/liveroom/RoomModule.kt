package liveroom

import app.log4.LogFacade
import app.log4.Logger

/**
 * Logger shared across the live-room feature, tagged for filtering.
 */
val roomLogger: Logger = LogFacade.forTag("feature:live:live-room")
