/*
 * Holds the moment-like logger and the Koin modules this feature registers.
 */
package moment.like

import app.log4.LogFacade.forTag

object MomentLikeConfig {

    internal val logger = forTag("moment-like")

    internal val modules = arrayOf(momentModule)
}
