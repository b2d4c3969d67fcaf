/*
 * Immutable request body carrying room, live and mode identifiers; recommend_key and
 * room_channel_id default to empty strings, the other strings to null.
 */
package com.obrovan.data.live.datasource.server.request

import androidx.annotation.Keep

@Keep
data class RoomRequestBoy(
    // 当前你所在的直播间id
    val room_id: Long = 0,
    val live_id: Long = 0,
    val mode: Int = 0,
    val follow_who: String? = null,
    val source: String? = null,
    val recommend_key: String = "",
    val video_key: String? = null,
    val video_room_id: String? = null,
    val room_channel_id: String = ""
) {
}
