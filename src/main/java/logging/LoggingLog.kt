package logging

import app.log4.LogFacade
import app.log4.Logger

/** The logger of code importing logging.logger, tagged "base:logging". */
val logger: Logger = LogFacade.forTag("base:logging")
