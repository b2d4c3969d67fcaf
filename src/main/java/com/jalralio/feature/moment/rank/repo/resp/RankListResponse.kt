/*
 * Rank list response: two timestamps plus the list of entries.
 */
package com.jalralio.feature.moment.rank.repo.resp

import androidx.annotation.Keep

/**
 * 排行榜列表响应
 *
 */
@Keep
class RankListResponse {
    var ts: Long = 0L
    var end_ts: Long = 0L
    var list: List<RankListItem>? = null
}
