/*
 * Wraps a nullable list of RoomGameInfo, which is null rather than empty by default.
 */
package com.jalralio.feature.live.room.input.repo.bean

import androidx.annotation.Keep

@Keep
data class RoomGamesResponse(
    val list: List<RoomGameInfo>? = null
)
