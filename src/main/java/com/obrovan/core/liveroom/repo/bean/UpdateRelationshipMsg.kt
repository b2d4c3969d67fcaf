/*
 * VIDEO_ROOM_RELATION_APPLY control message; apply_type defaults to 0, member and target ids to
 * null.
 */
package com.obrovan.core.liveroom.repo.bean

class UpdateRelationshipMsg(
    var apply_type: Int = 0,
    var memberId: String? = null,
    var targetId: String? = null
    ) : AbsControlMsg(Type.VIDEO_ROOM_RELATION_APPLY, null)
