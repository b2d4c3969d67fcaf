package memberprofile

import app.log4.LogFacade
import app.log4.Logger

/** The member-profile screens' logger, tagged "member:profile". */
val logger: Logger = LogFacade.forTag("member:profile")
