/*
 * Static logging entry points that forward each level call (verbose, debug, info, warn, error,
 * wtf, flag and throwable variants) to one shared LogPrinter; v and d are short aliases for
 * verbose and debug. getLogger and forTag do not use the shared printer but build a separate
 * tagged one.
 */
package app.log4

object LogFacade {
    /**
     * The printer instance.
     */
    @JvmField
    val printer = LogPrinter()

    @JvmStatic
    fun v(tag: String, message: String?) = verbose(tag, message)

    @JvmStatic
    fun d(tag: String, message: String?) = debug(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String?) {
        printer.debug(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        printer.error(tag, message)
    }

    @JvmStatic
    fun logWithFlag(tag: String, message: String?, flag: Boolean) {
        printer.logWithFlag(tag, message, flag)
    }

    @JvmStatic
    fun logThrowable(tag: String, throwable: Throwable?, message: String?) {
        printer.logThrowable(tag, throwable, message)
    }

    @JvmStatic
    fun info(tag: String, message: String?) {
        printer.info(tag, message)
    }

    /**
     * Creates a new printer bound to [tag].
     */
    @JvmStatic
    fun getLogger(tag: String?): Logger = forTag(tag)

    /**
     * Each call builds a new LogPrinter with the tag set, so tagged loggers share no state with
     * printer or with each other; a null tag is handed to setTag as given.
     */
    @JvmStatic
    fun forTag(tag: String?): Logger {
        val logger = LogPrinter()
        logger.setTag(tag)
        return logger
    }

    @JvmStatic
    fun verbose(tag: String, message: String?) {
        printer.verbose(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        printer.warn(tag, message)
    }

    @JvmStatic
    fun wtf(tag: String, message: String?) {
        printer.wtf(tag, message)
    }
}
