/*
 * Response bean carrying one SingleTeamInfo, which stays null until something sets it.
 */
package com.obrovan.live_single_team.repo

import com.obrovan.live_single_team.repo.bean.SingleTeamInfo
import json.JsonBean

class SingleTeamResponse : JsonBean() {
    var single_party_level: SingleTeamInfo? = null
}
