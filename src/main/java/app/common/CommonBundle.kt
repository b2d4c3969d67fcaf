package app.common

import app.log4.LogFacade
import app.log4.Logger

/**
 * Created on first access of the object; every caller shares this logger.
 */
object CommonBundle {
    val commonBundle: Logger = LogFacade.forTag("common")
        @JvmName("commonBundleValue") get

    /** The logger in the call form `CommonBundle.getCommonBundle()`. */
    @JvmStatic
    fun getCommonBundle(): Logger = commonBundle
}

/** The same logger in the call form `commonBundle` (app.common.commonBundle). */
val commonBundle: Logger
    get() = CommonBundle.commonBundle
