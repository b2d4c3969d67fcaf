package com.obrovan.core.liveroom.repo.bean

/**
 * 流量卡匹配失效
 */
class InvalidFlowCardMatching(var bubble_desc:String? = null) : AbsControlMsg(AbsControlMsg.Type.INVALID_FLOW_CARD_MATCHING) {
}
