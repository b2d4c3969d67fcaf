/*
 * Short string codes for log levels and extra categories, plus three small integer constants. Each
 * one is also returned by a getter, for callers that use functions instead of constants.
 */
package app.log5

object LogLevels {
    const val VERBOSE = "v"
    const val DEBUG = "d"
    const val INFO = "i"
    const val WARN = "w"
    const val ERROR = "e"
    const val WTF = "wtf"
    const val EXP = "exp"
    const val APP = "app"

    const val ZERO = 0
    const val ONE = 1
    const val TWO = 2

    fun verbose(): String = VERBOSE
    fun debug(): String = DEBUG
    fun info(): String = INFO
    fun warn(): String = WARN
    fun error(): String = ERROR
    fun wtf(): String = WTF
    fun exp(): String = EXP
    fun app(): String = APP

    fun zero(): Int = ZERO
    fun one(): Int = ONE
    fun two(): Int = TWO
}
