/*
 * Names a room and live id, both nullable, with mode defaulting to zero.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class RecommendLiveRoomResponse(
    val room_id: String? = null,
    val live_id: String? = null,
    val mode: Int = 0,
)
