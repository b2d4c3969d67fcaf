/*
 * Carries a nullable list of RoomGameInfo entries under game_list.
 */
package com.obrovan.core.liveroom.repo.datasource.game.bean

import androidx.annotation.Keep

@Keep
data class RoomGamesResponse(
    val game_list:List<RoomGameInfo>? = null
)
