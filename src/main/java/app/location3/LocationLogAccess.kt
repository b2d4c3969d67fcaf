/*
 * Hands out the location service's shared logger, reading it from that service on every access.
 */
package app.location3

import app.log4.Logger

object LocationLogAccess {
    val logger: Logger
        get() = LocationService.logger
}
