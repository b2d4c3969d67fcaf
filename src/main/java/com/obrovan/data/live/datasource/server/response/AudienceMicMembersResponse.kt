package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/**
 * 观众席麦上成员列表返回
 */
@Keep
class AudienceMicMembersResponse(
    val audience_audio_live_members: Map<Int, RoomMemberBean> = emptyMap(),
    val audience_normal_members: Map<Int, RoomMemberBean> = emptyMap(),
)
