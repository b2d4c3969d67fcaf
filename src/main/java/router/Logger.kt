/*
 * Declares five logging levels, and each long-named method defaults to its one-letter counterpart,
 * so implementations only supply d, e, i, v and w.
 */
package router

interface Logger {
    fun d(TAG: String, msg: String)
    fun e(TAG: String, msg: String)
    fun i(TAG: String, msg: String)
    fun v(TAG: String, msg: String)
    fun w(TAG: String, msg: String)

    fun debug(TAG: String, msg: String) = d(TAG, msg)
    fun error(TAG: String, msg: String) = e(TAG, msg)
    fun info(TAG: String, msg: String) = i(TAG, msg)
    fun verbose(TAG: String, msg: String) = v(TAG, msg)
    fun warn(TAG: String, msg: String) = w(TAG, msg)
}
