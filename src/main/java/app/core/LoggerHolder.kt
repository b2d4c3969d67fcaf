package app.core

import app.log4.Logger

/**
 * Logger of the core module.
 */
val logger: Logger
    get() = CommonSdk.logger
