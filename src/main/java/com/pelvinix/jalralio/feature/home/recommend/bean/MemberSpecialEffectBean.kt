/*
 * Carries one nullable SingleTeamInfo, stored as single_party_level.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import json.JsonBean

class MemberSpecialEffectBean : JsonBean() {

    var single_party_level: SingleTeamInfo? = null
}
