/*
 * Provides one shared logger tagged for the store feature.
 */
package app.store

import app.log4.LogFacade
import app.log4.Logger

val storeLogger: Logger = LogFacade.forTag("feature-store")
