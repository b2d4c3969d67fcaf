/*
 * Control message for a befriend effect that carries two members, text, a background, an effect id
 * and a duration, all optional or zero.
 */
package com.obrovan.core.liveroom.repo.bean

import com.obrovan.data.live.datasource.server.response.RoomMemberBean

class BeFriendEffectMsg(
    val leftMember: RoomMemberBean? = null,
    val rightMember: RoomMemberBean? = null,
    val content: String? = null,
    val contentBg: String? = null,
    val effectId: Int = 0,
    val effectDuration: Long = 0
) : AbsControlMsg(AbsControlMsg.Type.BE_FRIEND_EFFECT)
