/*
 * Describes one room game with nullable string fields and an integer game_type that defaults to 0;
 * game_type, game_owner_id and source stay mutable.
 */
package com.obrovan.core.liveroom.repo.datasource.game.bean

import androidx.annotation.Keep

@Keep
data class RoomGameInfo(
    val mg_id: String? = null,
    val game_room_id: String? = null,
    val name: String? = null,
    val icon_url: String? = null,
    val code_tag: String? = null,
    var game_type: Int = 0,
    var game_owner_id:String? = null,
    var source:String?=null
)
