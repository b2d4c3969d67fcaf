/*
 * Holds the shared logger for the single-team live feature tag.
 */
package feature.live.config

import app.log4.LogFacade
import app.log4.Logger

object LiveFeatures {
    val liveSingleTeam: Logger = LogFacade.forTag("feature:live:live-single_team")
}
