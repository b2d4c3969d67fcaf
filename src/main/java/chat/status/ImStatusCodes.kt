/*
 * Exposes the integer values of the IM SDK's StatusCode constants to Java and Kotlin callers.
 */
package chat.status

import com.netease.nimlib.sdk.StatusCode

object ImStatusCodes {

    @JvmField
    val unlogin = StatusCode.UNLOGIN.value

    @JvmField
    val logined = StatusCode.LOGINED.value

    @JvmField
    val logining = StatusCode.LOGINING.value

    @JvmStatic
    val kickout = StatusCode.KICKOUT.value

    @JvmStatic
    val kickByOtherClient = StatusCode.KICK_BY_OTHER_CLIENT.value

    @JvmStatic
    val netBroken = StatusCode.NET_BROKEN.value

    @JvmField
    val syncing = StatusCode.SYNCING.value

    @JvmField
    val forbidden = StatusCode.FORBIDDEN.value

    @JvmField
    val verError = StatusCode.VER_ERROR.value

    @JvmField
    val pwdError = StatusCode.PWD_ERROR.value

    @JvmField
    val dataUpgrade = StatusCode.DATA_UPGRADE.value
}
