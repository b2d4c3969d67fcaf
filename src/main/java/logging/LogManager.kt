package logging

import app.log4.Logger

/** The base logger for callers in the `LogManager.getLogger()` form. */
object LogManager {
    fun getLogger(): Logger = logger
}
