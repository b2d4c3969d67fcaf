package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean

/**
 * <p>
 * 团队等级
 */
class SingleTeamLevel : JsonBean() {
    /**
     * 团队等级
     */
    var level = 0

    /**
     * 团队状态 ：Unknown = 0;//未知
    NotInTeam = 1;//非团队用户
    Light = 2;//团队用户亮灯状态
    Gray = 3;//灰灯状态
     */
    var status = 0

    /**
     * 等级灯的提示文案
     */
    var notice: String? = null

    /**
     * 按钮文案
     */
    var button_content: String? = null

    /**
     * 弹窗文案
     */
    var content: String? = null

    /**
     * 勋章对应的id
     */
    var bg_id = 0

    /**
     * 翻牌子类型
     */
    var rank_type = 0

    /**
     * These follow the status codes listed above. Status 0 (unknown) or any other value makes all
     * three false.
     */
    val isNotInTeam: Boolean
        get() = status == 1
    val isLight: Boolean
        get() = status == 2
    val isGray: Boolean
        get() = status == 3
}
