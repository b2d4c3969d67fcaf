package live.addfriend

import app.log4.LogFacade
import app.log4.Logger

////////////////////////////////////////////
// log
////////////////////////////////////////////
val LOGGER: Logger = LogFacade.forTag("feature:live:live-add-friend")
