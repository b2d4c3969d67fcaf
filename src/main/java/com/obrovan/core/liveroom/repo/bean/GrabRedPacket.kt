package com.obrovan.core.liveroom.repo.bean

/**
 * 抢到的红包
 */
class GrabRedPacket(val id: String, val nickname: String, val avatarUrl: String, val redPacketId: Int) : AbsControlMsg(Type.RedPacketPopup) {
}
