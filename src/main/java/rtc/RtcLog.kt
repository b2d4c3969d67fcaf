package rtc

import app.log4.LogFacade
import app.log4.Logger

/**
 * One logger shared by every caller, so all its entries carry the same tag.
 */
object RtcLog {
    val logger: Logger = LogFacade.forTag("core:rtc")

    fun v(tag: String, message: String?) = logger.v(tag, message)

    fun d(tag: String, message: String?) = logger.d(tag, message)

    fun i(tag: String, message: String?) = logger.i(tag, message)

    fun e(tag: String, message: String?) = logger.e(tag, message)

    /** Frequent callbacks (stats, quality): verbose level. */
    fun c(tag: String, message: String?) = logger.v(tag, message)

    /** Printed only when [flag] is set. */
    fun f(tag: String, message: String?, flag: Boolean) = logger.logWithFlag(tag, message, flag)
}

// The "report" forms log at their level; [report] marks lines meant for a log upload, which this
// build does not have.
fun Logger.d(tag: String, message: String?, report: Boolean) = d(tag, message)

fun Logger.verboseReport(tag: String, message: String?, report: Boolean) = v(tag, message)

fun Logger.debugReport(tag: String, message: String?, report: Boolean) = d(tag, message)

fun Logger.infoReport(tag: String, message: String?, report: Boolean) = i(tag, message)

fun Logger.errorWithThrowable(tag: String, throwable: Throwable?, message: String?) = logThrowable(tag, throwable, message)

fun Logger.errorWithThrowableReport(tag: String, throwable: Throwable?, message: String?, report: Boolean) =
    logThrowable(tag, throwable, message)
