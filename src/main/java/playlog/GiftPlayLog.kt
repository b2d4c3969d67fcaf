/*
 * Holds one Logger tagged for gift play, made once and handed out by logger().
 */
package playlog

import app.log4.LogFacade
import app.log4.Logger

/** The gift-play feature's [Logger]. */
object GiftPlayLog {
    private val logger: Logger = LogFacade.forTag("feature:live:gift-play")

    fun logger(): Logger = logger
}
