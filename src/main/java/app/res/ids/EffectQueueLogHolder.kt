package app.res.ids

import app.log4.Logger

/**
 * Returns the same logger instance held by EffectQueue.
 */
fun getLogger(): Logger = EffectQueue.logger
