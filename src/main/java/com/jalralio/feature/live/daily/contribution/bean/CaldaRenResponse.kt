package com.jalralio.feature.live.daily.contribution.bean

import androidx.annotation.Keep

/**
 * 日榜
 *
 * @property rank_list List<CaldaRenMemberResponse>
 * @constructor
 */
@Keep
data class CaldaRenResponse(
    val rank_list: List<CaldaRenMemberResponse>
)
