package com.obrovan.core.liveroom.repo.bean

/**
 * FLOW_CARD_EFFECT: a flow card is in effect until expire_time (seconds).
 */
class ReceiveFlowCardEffect : AbsControlMsg(Type.FLOW_CARD_EFFECT) {
    var expire_time: Long? = null
}
