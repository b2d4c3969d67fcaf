/*
 * Data holder whose fields are all nullable and default to null; params nests a second holder.
 */
package com.jalralio.feature.live.game.bean

import androidx.annotation.Keep

@Keep
data class GameJsInfo(
    val type: Int? = null,
    val params: GameNetWorkInfo? = null,
    val receive: String? = null,
    val jsCallback: String? = null,
    val content: String? = null,
) {

    /**
     * Unlike the outer class, these fields are non-null, defaulting to zero or an empty userId.
     */
    @Keep
    data class GameNetWorkInfo(
        val status: Int = 0,
        val latency: Int = 0,
        val fps: Int = 0,
        val optType: Int = 0,
        val userId: String = "",
        val seat: Int = 0
    )
}
