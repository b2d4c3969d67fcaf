/*
 * One medal entry keyed by bg_id and level, with normal and dark team and medal icons.
 */
package com.pelvinix.jalralio.config.setting.bean.singleteam

import androidx.annotation.Keep

@Keep
class SingleTeamMedalBean {


    var bg_id = 0

    var level = 0


    /**
     * 队伍图标
     */
    var icon_team: String? = null

    /**
     * 勋章图标
     */
    var icon_medal: String? = null

    /**
     * 暗色勋章
     */
    var icon_medal_dark: String? = null

    /**
     * 暗色队伍
     */
    var icon_team_dark: String? = null
}
