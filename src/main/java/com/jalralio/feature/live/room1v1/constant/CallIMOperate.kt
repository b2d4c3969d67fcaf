package com.jalralio.feature.live.room1v1.constant

/**
 * The op of a 1v1 call message from IM, with the values of [CallOperate] (1 is the invite); a cancel
 * before the answer carries the hang-up value.
 */
enum class CallIMOperate(val value: Int) {
    CALL_INVITE(1),
    CALL_ACCEPT(CallOperate.ACCEPT.value),
    CALL_REFUSE(CallOperate.REFUSE.value),
    CALL_CANCEL(CallOperate.HANG_UP.value),
}
