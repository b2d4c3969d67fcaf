/*
 * Holds one shared logger, created once with a fixed tag.
 */
package feature.login

import app.log4.LogFacade
import app.log4.Logger

/**
 * Facebook 登录模块使用的日志对象。
 */
object FacebookLoginHolder {
    val facebookLogger: Logger = LogFacade.forTag("feature:login:facebook")
}
