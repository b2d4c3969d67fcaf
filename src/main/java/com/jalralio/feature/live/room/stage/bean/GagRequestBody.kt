/*
 * Immutable payload to gag or ungag a target in a room's live stream, timed in seconds.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class GagRequestBody(
        val room_id: Long = 0, //房间Id
        val live_id: Long = 0, //直播流Id
        val mode: Int = 0, //禁麦操作
        val target_id: String? = null, //接收人ID
        val gag_second: Long = 0, //禁麦解禁时间（秒）
)
