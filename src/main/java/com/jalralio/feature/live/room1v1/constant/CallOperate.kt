package com.jalralio.feature.live.room1v1.constant

/**
 * What a side does with a 1v1 call, as sent in the call requests and tracks. 1 is the invite a
 * caller sends (the message screens send it as a plain 1).
 */
enum class CallOperate(val value: Int) {
    ACCEPT(2),
    REFUSE(3),
    HANG_UP(4),
}
