/*
 * Holds two integer-keyed maps of room members, one for audio-live audience members and one for
 * normal audience members, both empty by default.
 */
package com.obrovan.core.liveroom.repo.datasource.server.response

import androidx.annotation.Keep
import com.obrovan.data.live.datasource.server.response.RoomMemberBean

@Keep
class AudienceMicMembersResponse(
    val audience_audio_live_members: Map<Int, RoomMemberBean> = emptyMap(),
    val audience_normal_members: Map<Int, RoomMemberBean> = emptyMap(),
) {}
