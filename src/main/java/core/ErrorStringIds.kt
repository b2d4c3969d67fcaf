/*
 * String resource ids for network error messages and relative-time texts. With @JvmField in an
 * object, each becomes a static field that Java code reads directly. R is this package's own R,
 * since no import names another.
 */
package core

/**
 * The texts that network error handling and relative times show.
 */
object ErrorStringIds {
    @JvmField val timeout = R.string.error_timeout
    @JvmField val noNetwork = R.string.error_no_network
    @JvmField val networkUnexpected = R.string.error_network_unexpected
    /**
     * Ids for specific HTTP statuses; a status without its own entry uses httpErrorUnknown.
     */
    @JvmField val httpError401 = R.string.error_http_401
    @JvmField val httpError403 = R.string.error_http_403
    @JvmField val httpError404 = R.string.error_http_404
    @JvmField val httpError500 = R.string.error_http_500
    @JvmField val httpErrorUnknown = R.string.error_http_unknown
    @JvmField val justNow = R.string.time_just_now
    @JvmField val minutesAgo = R.string.time_minutes_ago
    @JvmField val hoursAgo = R.string.time_hours_ago
    @JvmField val daysAgo = R.string.time_days_ago
}
