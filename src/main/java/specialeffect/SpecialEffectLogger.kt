/*
 * Provides the shared special-effect Logger, created once from LogFacade with a fixed tag.
 */
package specialeffect

import app.log4.LogFacade
import app.log4.Logger

/**
 * 特效日志 [Logger]
 */
val logger: Logger = run {
    LogFacade.forTag("feature:live:live-special-effect")
}
