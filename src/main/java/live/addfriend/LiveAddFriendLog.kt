package live.addfriend

import app.log4.LogFacade
import app.log4.Logger

////////////////////////////////////////////
// log
////////////////////////////////////////////
val LOGGER: Logger = LogFacade.forTag("feature:live:live-add-friend")

/** The same log, as the add-friend screens name it. */
object LiveAddFriendLog {
    val logger: Logger get() = LOGGER
}
