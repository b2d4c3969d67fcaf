package pushcore

import app.log4.LogFacade
import app.log4.Logger

/**
 * The push module's logger: every push log line carries the "push" tag.
 */
object PushLogger {
    val logger: Logger = LogFacade.forTag("push")
}
