package app.log4

/** The logger of the moment publishing part, read as LoggerProvider.get(). */
object LoggerProvider {
    private val logger: Logger = LogFacade.forTag("moment:publish")

    @JvmStatic
    fun get(): Logger = logger
}
