/*
 * Shared logger for this module, created once with tag core:tallalin:zalvelia.
 */
package zalvelia

import app.log4.LogFacade
import app.log4.Logger

object ZalveLiaLog {
    val LOG: Logger = LogFacade.forTag("core:tallalin:zalvelia")

}
