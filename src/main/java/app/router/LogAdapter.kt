/*
 * Adapts the app's log4 Logger to the router.Logger interface. Each level call (d, e, i, v, w) is
 * forwarded unchanged, with its tag and message, to the matching debug, error, info, verbose or
 * warn method.
 */
package app.router

import app.log4.Logger

class LogAdapter(
    private var impl: Logger
) : router.Logger {

    override fun d(TAG: String, msg: String) {
        impl.debug(TAG, msg)
    }

    override fun e(TAG: String, msg: String) {
        impl.error(TAG, msg)
    }

    override fun i(TAG: String, msg: String) {
        impl.info(TAG, msg)
    }

    override fun v(TAG: String, msg: String) {
        impl.verbose(TAG, msg)
    }

    override fun w(TAG: String, msg: String) {
        impl.warn(TAG, msg)
    }
}
