package com.jalralio.feature.live.room1v1.constant

/**
 * Which side of a 1v1 call this screen shows: CALLING placed the call (the message screens pass 1),
 * ANSWER received it.
 */
enum class CallType(val value: Int) {
    CALLING(1),
    ANSWER(2),
}
