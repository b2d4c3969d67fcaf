/*
 * Holds rank, current and next prestige, last week's rank, medal URLs and an integer progress
 * percentage.
 */
package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep

/**
 * Among the string fields only rank is non-null, and it defaults to empty.
 */
@Keep
data class FamilyRankInfoResp(
    var rank: String = "",
    var prestige: String? = null,
    var next_prestige: String? = null,
    var last_week_rank: String? = null,
    var medal_url: String? = null,
    var last_week_medal_url: String? = null,
    var next_level_medal_url: String? = null,
    var progress_percent: Int = 0
)
