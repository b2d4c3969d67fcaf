package com.obrovan.core.im.common.enums

/**
 * The app's own IM connection states, mapped from the SDK's status codes.
 */
enum class ImStatusCode {
    INVALID,
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    KICKOUT,
    KICK_BY_OTHER_CLIENT,
    FORBIDDEN,
    TIMEOUT
}
