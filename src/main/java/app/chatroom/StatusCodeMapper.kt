/*
 * Translates the NIM SDK connection status into the app's ImStatusCode. The object keeps the last
 * mapped value, so every caller shares one status. Seven SDK codes are mapped directly.
 */
package app.chatroom

import com.obrovan.core.im.common.enums.ImStatusCode
import com.netease.nimlib.sdk.StatusCode

object StatusCodeMapper {
    /**
     * Starts as INVALID, so an unmapped code that arrives before any mapped one returns INVALID.
     */
    private var currentStatus = ImStatusCode.INVALID

    fun mapStatusCode(statusCode: StatusCode) : ImStatusCode {
        when(statusCode) {
            StatusCode.NET_BROKEN -> currentStatus = ImStatusCode.NET_BROKEN
            StatusCode.LOGINING -> currentStatus = ImStatusCode.LOGINING
            StatusCode.CONNECTING -> currentStatus = ImStatusCode.CONNECTING
            StatusCode.LOGINED -> currentStatus = ImStatusCode.LOGINED
            StatusCode.KICKOUT -> currentStatus = ImStatusCode.KICKOUT
            StatusCode.UNLOGIN -> currentStatus = ImStatusCode.UNLOGIN
            StatusCode.KICK_BY_OTHER_CLIENT -> currentStatus = ImStatusCode.KICK_BY_OTHER_CLIENT
            // Unmapped codes keep the last known status
            else -> {}
        }

        return currentStatus
    }
}
