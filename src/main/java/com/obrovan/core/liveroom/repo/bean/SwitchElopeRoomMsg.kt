/*
 * TO_ELOPE control message with nullable id and targetId, both defaulting to null.
 */
package com.obrovan.core.liveroom.repo.bean

class SwitchElopeRoomMsg(
    var id: String? = null,
    var targetId: String? = null
) : AbsControlMsg(Type.TO_ELOPE, null)
