/*
 * Shares one logger, tagged ml-i18n, across the i18n code.
 */
package app.i18n

import app.log4.LogFacade

object LoggerHolder {
    /** 日志对象*/
    val logger = LogFacade.forTag("ml-i18n")
}
