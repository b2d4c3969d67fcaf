package app.location3

import app.log4.Logger

/**
 * This is the same logger instance that LocationService.logger holds.
 */
val logger: Logger
  get() = LocationService.logger
