package com.jalralio.feature.live.daily.contribution.bean

import androidx.annotation.Keep

/**
 * 日榜
 *
 * @property rank_list List<ContributionMemberResponse>
 * @constructor
 */
@Keep
data class ContributionResponse(
    val rank_list: List<ContributionMemberResponse>
)
