/*
 * One PK team with its member count, score, and contributor and rank lists.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
class PkTeamInfoResp {
    var member_count = 0
    var pk_score: Long = 0

    var contributor: List<PkRank>? = null
    var rank: List<PkRank>? = null
}
