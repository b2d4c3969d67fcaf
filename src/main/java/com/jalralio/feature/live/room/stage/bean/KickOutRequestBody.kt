/*
 * Immutable payload that removes a target from a room, carrying the numeric ids and the IM room
 * id.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class KickOutRequestBody(
        val room_id: Long = 0, //房间Id
        val live_id: Long = 0, //直播流Id
        val chat_room_id: String? = null, //im直播间ID
        val target_id: String? = null, //接收人ID
)
