package obsavel

import app.log4.LogFacade
import app.log4.Logger

// 获取 logger
val logger: Logger = LogFacade.forTag("feature:message:say_hello")
