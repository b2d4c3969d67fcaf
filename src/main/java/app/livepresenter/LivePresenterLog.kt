package app.livepresenter

import app.log4.LogFacade
import app.log4.Logger

/** The presenter (matchmaker) task's log. */
object LivePresenterLog : Logger by LogFacade.forTag("feature:live:presenter")
