/*
 * Implementers supply setTag, the six level methods v, d, i, w, e and wtf, logThrowable and
 * logWithFlag. Every other member is a default that forwards to one of these, so each long-named
 * alias prints exactly as its target does.
 */
package app.log4

/**
 * The app's logger: a printer from [LogFacade], bound to a feature tag by [LogFacade.forTag].
 */
interface Logger {
    fun setTag(tag: String?)

    fun v(tag: String, message: String?)

    fun d(tag: String, message: String?)

    fun i(tag: String, message: String?)

    fun w(tag: String, message: String?)

    fun e(tag: String, message: String?)

    fun verbose(tag: String, message: String?) = v(tag, message)

    fun debug(tag: String, message: String?) = d(tag, message)

    fun info(tag: String, message: String?) = i(tag, message)

    fun warn(tag: String, message: String?) = w(tag, message)

    fun error(tag: String, message: String?) = e(tag, message)

    /**
     * Both throwable overloads reach logThrowable, while the two-argument e(tag, message) stays a
     * plain error call.
     */
    fun error(tag: String, throwable: Throwable?, message: String?) = logThrowable(tag, throwable, message)

    fun e(tag: String, throwable: Throwable?, message: String?) = logThrowable(tag, throwable, message)

    fun trace(tag: String, message: String?) = v(tag, message)

    /**
     * Every flag overload goes to logWithFlag, whatever level its name suggests. The printed level
     * is whatever the implementer chooses there, not d or notice.
     */
    fun d(tag: String, message: String?, flag: Boolean) = logWithFlag(tag, message, flag)

    fun info(tag: String, message: String?, flag: Boolean) = logWithFlag(tag, message, flag)

    fun notice(tag: String, message: String?, flag: Boolean) = logWithFlag(tag, message, flag)

    fun wtf(tag: String, message: String?)

    fun logThrowable(tag: String, throwable: Throwable?, message: String?)

    fun logWithFlag(tag: String, message: String?, flag: Boolean)

    /** Logs [throwable] only when [flag] is set, as [logWithFlag] does a message. */
    fun logThrowableWithFlag(tag: String, throwable: Throwable?, message: String?, flag: Boolean) {
        // A false flag drops the entry before logThrowable runs.
        if (flag) logThrowable(tag, throwable, message)
    }

    fun i(tag: String, message: String?, flag: Boolean) = logWithFlag(tag, message, flag)

    fun g(tag: String, message: String?, flag: Boolean) = logWithFlag(tag, message, flag)

    fun error(tag: String, message: String?, flag: Boolean) = logWithFlag(tag, message, flag)
}
