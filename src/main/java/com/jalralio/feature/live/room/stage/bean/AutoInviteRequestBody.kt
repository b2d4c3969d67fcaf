/*
 * Immutable request payload whose zero defaults select neither listed mode and leave status off.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class AutoInviteRequestBody(
        val room_id: Long = 0,
        val live_id: Long = 0,
        val mode: Int = 0,//设置模式：1手动，2 自动
        val mic_id: Int = 0,
        val status: Int = 0,//1开0关
)
