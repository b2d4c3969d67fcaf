/*
 * Holds one shared logger tagged for the live friend level feature.
 */
package app.live.di2

import app.log4.LogFacade
import app.log4.Logger

object LiveFriendLevelFeature {
    val feature: Logger = LogFacade.forTag("feature:live:live-friend-level")
}
