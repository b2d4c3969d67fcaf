/*
 * Wraps the honor_rank entrance info, which stays null when not provided.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class RankEntranceResponse(
    val honor_rank: RankEntranceInfoResponse? = null
)
