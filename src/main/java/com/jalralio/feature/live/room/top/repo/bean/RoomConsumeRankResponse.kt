/*
 * Pairs a room's online count with its ranked members, which must be supplied.
 */
package com.jalralio.feature.live.room.top.repo.bean

import androidx.annotation.Keep

@Keep
data class RoomConsumeRankResponse (
    var online_num: Int = 0,
    var member_list :List<MemberRank>
)
