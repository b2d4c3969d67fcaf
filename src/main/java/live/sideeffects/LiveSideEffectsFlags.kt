package live.sideeffects

import app.log4.LogFacade

/**
 * 特效相关的log开关
 */
val sideEffectsFlag = LogFacade.forTag("feature:live:side-effects")
