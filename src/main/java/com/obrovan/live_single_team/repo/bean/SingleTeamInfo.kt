/*
 * Level data whose status drives group state: 2 means light, 3 means gray, and either one counts
 * as being in the group.
 */
package com.obrovan.live_single_team.repo.bean

import json.JsonBean

class SingleTeamInfo: JsonBean() {
    var level: Int = 0
    var bg_id : Int = 0
    var status: Int = 0
    var join_num: Int = 0
    fun inSingleGroup(): Boolean = (status == 2 || status == 3)
    val isLight : Boolean
        get() = (status==2)
    val isGray : Boolean
        get() = (status==3)
}
