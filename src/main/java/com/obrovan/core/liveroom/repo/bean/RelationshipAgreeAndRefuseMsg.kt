package com.obrovan.core.liveroom.repo.bean

/**
 * VIDEO_ROOM_RELATION_FEEDBACK: the answer to a relation request.
 */
class RelationshipAgreeAndRefuseMsg(val bean: BestFriendBean) : AbsControlMsg(Type.VIDEO_ROOM_RELATION_FEEDBACK)
