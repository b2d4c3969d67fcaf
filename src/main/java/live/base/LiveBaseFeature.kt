package live.base

import app.log4.LogFacade

/**
 * 直播基础模块日志
 */
val FEATURE = LogFacade.forTag("feature:live:live-base")

/**
 * The live base module's logger, as callers name it.
 */
object LiveBaseFeature {
    val feature get() = FEATURE
}
