/*
 * Mutable holder for one PK operation: its ids, its type and the member lists of two teams.
 */
package com.jalralio.feature.live.game.repo.bean

import androidx.annotation.Keep

@Keep
class PkOperateBean {
    var pk_id: String? = null
    var live_id = 0L
    var pk_type: String? = null
    //红队成员
    var red_team: List<String>? = null
    //蓝队成员
    var blue_team: List<String>? = null
}
