package com.obrovan.core.liveroom.repo.bean

/**
 * VIDEO_ROOM_RELATION_BIND: a relation bind request.
 */
class ShowRelationBindMsg(val bean: BestFriendBean) : AbsControlMsg(Type.VIDEO_ROOM_RELATION_BIND)
