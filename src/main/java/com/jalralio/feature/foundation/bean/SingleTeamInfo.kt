/*
 * Holds a user's singles-team level, background id, coins and status. It resolves a medal icon by
 * matching level and bg_id against the singles_medal list from SingleTeamConfigProvider.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep
import app.config.SingleTeamConfigProvider

/**
 * @description 单身战队等级信息bean
 **/
@Keep
class SingleTeamInfo {
    /**
     * 此用户单身等级
     */
    var level: Int = 0

    /**
     * 此用户单身战队背景id
     */
    var bg_id: Int = 0

    /**
     * 关联单身币数
     */
    var coins: Int = 0

    /**
     * 1:未加入单身战队,2:已加入单身战队,3:已脱单
     */
    var status: Int = 0

    /**
     * Returns null when no config is available or no entry matches both level and bg_id.
     */
    fun getSingleTeamMedalUrl(): String? {
        val config = SingleTeamConfigProvider.get() ?: return null
        val targetBean = config.singles_medal?.firstOrNull {
            it.level == level && it.bg_id == bg_id
        } ?: return null
        // Status 2 gives icon_medal and status 3 gives icon_medal_dark. Any other status, such as
        // 1, gives no medal even when an entry matched.
        return if (isLight()) {
            targetBean.icon_medal
        } else if (status == 3) {
            targetBean.icon_medal_dark
        } else {
            null
        }
    }

    /**
     * 是否在单身战队内
     */
    fun inSingleGroup() = status == 2 || status == 3

    /**
     * 此用户单身战队背景对应的聊天背景是否为浅色
     */
    fun isLight() = status == 2
}
