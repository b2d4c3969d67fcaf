package message.follow

import app.log4.LogFacade

/**
 * 关注相关的log开关
 */
val messageFollowFlag = LogFacade.forTag("feature:message:follow")
