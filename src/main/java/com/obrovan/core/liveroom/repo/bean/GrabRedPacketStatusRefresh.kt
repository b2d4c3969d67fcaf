package com.obrovan.core.liveroom.repo.bean

/**
 * 刷新红包弹窗
 */
class GrabRedPacketStatusRefresh: AbsControlMsg(Type.RefreshRedPacketPopup) {

}
