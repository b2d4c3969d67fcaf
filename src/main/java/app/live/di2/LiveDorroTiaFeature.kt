package app.live.di2

import app.log4.LogFacade
import app.log4.Logger

object LiveDorroTiaFeature {
    /**
     * Tagged logger, created on first access to this object.
     */
    val feature: Logger = LogFacade.forTag("feature:live:live-friend-level")
}
