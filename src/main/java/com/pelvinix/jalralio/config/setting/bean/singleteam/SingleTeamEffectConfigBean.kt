/*
 * Describes one single-team animation effect, pairing a medal level with background images and
 * timing values that start at defaults.
 */
package com.pelvinix.jalralio.config.setting.bean.singleteam

import json.JsonBean

class SingleTeamEffectConfigBean : JsonBean() {
    /**
     * 动画效果底图
     */
    var backgroud: String? = null

    /**
     * 勋章等级
     */
    var level: Int = 0

    var level_bg:String?  = null

    /**
     * 动画时长
     */
    var animation_time = 0.5f

    /**
     * 动画展示时间
     */
    var display_time = 2f


    var animation:Int = 1;

}
