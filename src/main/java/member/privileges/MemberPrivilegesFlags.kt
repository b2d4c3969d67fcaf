package member.privileges

import app.log4.LogFacade

/**
 * 开通会员特权框架相关的log开关
 */
val memberPrivilegesFlag = LogFacade.forTag("feature:member:member-privileges")

/** The same switch, as the SVIP centre's screens read it. */
object MemberPrivilegesFlags {
    val memberPrivilegesFlag get() = member.privileges.memberPrivilegesFlag
}
