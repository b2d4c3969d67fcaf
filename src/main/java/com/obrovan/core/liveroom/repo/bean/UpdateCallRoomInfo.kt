package com.obrovan.core.liveroom.repo.bean

/** 更新叫一叫房间信息 */
class UpdateCallRoomInfo: AbsControlMsg(Type.CLL_INFO,null)
