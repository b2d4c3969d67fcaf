/*
 * Shared logger for this package, created once under one fixed tag.
 */
package app.googlepay

import app.log4.LogFacade
import app.log4.Logger

object GooglePayLog {
    @JvmField val logger : Logger = LogFacade.forTag("core:tallalin:googlepay")
}
