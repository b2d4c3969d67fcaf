package app.res.secondary

import app.log4.LogFacade
import app.log4.Logger

/**
 * Internal logger for this Kotlin module, tagged with the mic rewards feature.
 */
internal val logger: Logger = LogFacade.forTag("feature:live:live-mic-rewards")

/** The same logger under the feature's name, as the mic rewards dialogs call it. */
object MicRewardsFeature {
    val logger: Logger get() = app.res.secondary.logger
}
