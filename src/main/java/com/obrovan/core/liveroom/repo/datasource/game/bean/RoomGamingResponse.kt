/*
 * Carries one nullable RoomGameInfo under game_info, null by default.
 */
package com.obrovan.core.liveroom.repo.datasource.game.bean

import androidx.annotation.Keep

@Keep
data class RoomGamingResponse (
    val game_info: RoomGameInfo? = null
)
