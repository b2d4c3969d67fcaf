package app.router

import app.log4.Logger

/**
 * Adapts an app.log4 Logger to router.Logger, forwarding tag and message unchanged.
 */
class LogAdapter(
    private var impl: Logger
) : router.Logger {

    override fun debug(TAG: String, msg: String) {
        impl.debug(TAG, msg)
    }

    override fun error(TAG: String, msg: String) {
        impl.error(TAG, msg)
    }

    override fun info(TAG: String, msg: String) {
        impl.info(TAG, msg)
    }

    override fun verbose(TAG: String, msg: String) {
        impl.verbose(TAG, msg)
    }

    override fun warn(TAG: String, msg: String) {
        impl.warn(TAG, msg)
    }
}
