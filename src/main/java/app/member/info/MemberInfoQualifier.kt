/*
 * Shares one logger tagged data:member-info; qualifier returns that instance.
 */
package app.member.info

import app.log4.LogFacade
import app.log4.Logger

val LOG: Logger = LogFacade.forTag("data:member-info")

object MemberInfoQualifier {
    val qualifier: Logger get() = LOG
}
