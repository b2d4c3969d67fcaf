package app.member.info

import app.log4.LogFacade
import app.log4.LogFactory

/**
 * Shared logger for the member-info package; callers still pass their own tag per message.
 */
val LOG: LogFacade = LogFactory.forTag("data:member-info")

object MemberInfoQualifier {
    val qualifier: LogFacade get() = LOG
}
