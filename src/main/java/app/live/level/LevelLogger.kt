/*
 * Holds the shared logger for this package, tagged for the wealth-level feature.
 */
package app.live.level

import app.log4.LogFacade

internal val logger = LogFacade.forTag("feature:live:live-wealth-level")
