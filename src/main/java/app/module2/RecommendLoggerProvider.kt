package app.module2

import app.log4.Logger

object RecommendLoggerProvider {
    /**
     * Hands out the same logger as RecommendState, so all recommend logs share one tag.
     */
    fun getRecommendLogger(): Logger {
        return RecommendState.logger
    }

    /** The same logger under the name the swipe card calls. */
    fun logger(): Logger = getRecommendLogger()

    /** The same logger under the name the recommendation cards read. */
    @get:JvmName("recommendLogger")
    val recommendLogger: Logger get() = getRecommendLogger()
}
