/*
 * Holds single-team settings and resolves medal artwork: both lookup methods scan singles_medal
 * for the first entry matching level and bg_id, then pick its normal or dark URL field.
 */
package com.pelvinix.jalralio.config.setting.bean.singleteam

import json.JsonBean

/**
 * 单人成团配置
 */
class SingleTeamConfigBean : JsonBean() {
    /**
     * 勋章/队伍图标
     */
    var singles_medal: List<SingleTeamMedalBean>? = null

    /**
     * 加入、脱单动画通用的中间背景底图
     */
    var singles_urls: Map<String, String>? = null

    /**
     * 升级动画效果
     */
    var singles_upgrade_pop: List<SingleTeamEffectConfigBean>? = null

    var join_singles_pop: SingleTeamEffectConfigBean? = null


    /**
     * 根据勋章Level、单身徽章背景类型、明暗ui，返回勋章对应的图标
     */
    fun getSingleTeamIcon(
        level: Int,
        bg_id: Int,
        normal: Boolean = true
    ): String? {
        // firstOrNull keeps only the first match, so a later duplicate level and bg_id pair is
        // ignored; a null list or no match gives null.
        val bean = singles_medal?.firstOrNull {
            val bgIdSame = it.bg_id == bg_id
            val levelSame = it.level == level
            bgIdSame && levelSame
        }
        // Example: level 2, bg_id 1 and normal false return the matched entry's icon_team_dark,
        // which may itself be null.
        return if (normal) bean?.icon_team else {
            bean?.icon_team_dark
        }
    }

    /**
     * 根据勋章Level、单身徽章背景类型、明暗ui，返回勋章对应的勋章
     */
    fun getSingleTeamMedal(
        level: Int,
        bg_id: Int,
        normal: Boolean = true
    ): String? {
        // Same lookup as getSingleTeamIcon, differing only in returning icon_medal or
        // icon_medal_dark.
        val bean = singles_medal?.firstOrNull {
            val bgIdSame = it.bg_id == bg_id
            val levelSame = it.level == level
            bgIdSame && levelSame
        }
        return if (normal) bean?.icon_medal else {
            bean?.icon_medal_dark
        }
    }
}
