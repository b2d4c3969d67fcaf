/*
 * One PK ranking entry read from JSON. pk_score is kept as a string that defaults to "0", and
 * tag_level defaults to 1.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

@Keep
class PkRank {
    var id: String = ""
    var nickname: String = ""
    var avatar_url: String = ""
    var team_name: String? = null
    var is_champion: Boolean = false
    var pk_score: String = "0"
    var member_id: String? = null
    var effect: EffectBean? = null
    var nation_flag: String? = null
    var tag_level: Int = 1
    var special_effect: String? = null
}
