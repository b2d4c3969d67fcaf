package login2

import app.log4.LogFacade

/**
 * 登录模块日志
 */
val FEATURE = LogFacade.forTag("core:login:common")
