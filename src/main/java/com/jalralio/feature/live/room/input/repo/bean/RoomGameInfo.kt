/*
 * Describes one room game. game_id is the only parameter without a default, so callers must always
 * pass it, even as null. is_permission defaults to true and game_type to 0.
 */
package com.jalralio.feature.live.room.input.repo.bean

import androidx.annotation.Keep

@Keep
class RoomGameInfo(
    var name: String? = null,
    var icon: String? = null,
    var game_id: String?,
    val game_room_id: String? = null,
    val icon_url: String? = null,
    val code_tag: String? = null,
    var game_type: Int = 0,
    var game_owner_id: String? = null,
    var source: String? = null,
    var type: String? = null,
    var is_permission: Boolean = true,
    var no_permission_tips: String? = null
)
