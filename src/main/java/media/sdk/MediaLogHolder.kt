package media.sdk

import app.log4.LogFacade

/**
 * Shared top-level logger; every file in media.sdk logs under this one tag.
 */
val logger = LogFacade.forTag("base:media:media")

/** The same logger, for callers that read it as MediaLogHolder.logger. */
object MediaLogHolder {
    val logger get() = media.sdk.logger
}
