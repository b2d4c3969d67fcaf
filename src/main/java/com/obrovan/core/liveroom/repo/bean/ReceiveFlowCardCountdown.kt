package com.obrovan.core.liveroom.repo.bean

/**
 * GET_FLOW_CARD_COUNTDOWN: the flow card's remaining time.
 */
class ReceiveFlowCardCountdown : AbsControlMsg(Type.GET_FLOW_CARD_COUNTDOWN) {
    var expire_time: Long = 0
    var is_show_bubble: Boolean = false
    var bubble_desc: String? = null
}
