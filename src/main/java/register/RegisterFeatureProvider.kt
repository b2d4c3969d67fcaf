/*
 * Gives package-level access to RegisterFeature's logger.
 */
package register

import app.log4.Logger

val logger: Logger
    get() = RegisterFeature.logger
