/*
 * Top-level accessor that returns CommonCore's shared module logger.
 */
package core

import app.log4.Logger

fun getLogger(): Logger {
    return CommonCore.logger
}
