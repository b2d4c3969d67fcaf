/*
 * PK group response that holds optional red and blue team info.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
class PkGroupInfoResp {
    var red_team: PkTeamInfoResp? = null
    var blue_team: PkTeamInfoResp? = null
}
