/*
 * Shared logger, plus the coroutine scope that login creates and logout cancels and sets to null.
 */
package app.message2

import kotlinx.coroutines.CoroutineScope
import app.log4.LogFacade

object MessageSession {
    val logger = LogFacade.forTag("data:message:message")
    var session: CoroutineScope? = null
}
