/*
 * Holds a game list response: an app id, a channel id, a code and nested GameBean entries. In
 * toString, channel_id is labelled app_channel and games is labelled item.
 */
package com.jalralio.feature.live.game.bean

import androidx.annotation.Keep

@Keep
data class LiveGameListBean(
    val app_id: Long? = null,
    val channel_id: String? = null,
    val code: String? = null,
    val games: List<GameBean>? = null
){
    override fun toString(): String {
        return "LiveGameListBean(app_id=" + app_id + ", app_channel=" + channel_id + ", code=" + code + ", item=" +
                games + ")"
    }
}
