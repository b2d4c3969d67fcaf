package com.jalralio.feature.live.game.bean

import androidx.annotation.Keep

/**
 * 游戏信息
 *
 * @property game_id String?
 * @property game_version String?
 * @property download_url String?
 * @property game_mode String?
 * @constructor
 */
@Keep
data class GameBean(
    val game_id: String? = null,
    val game_version: String? = null,
    val download_url: String? = null,
    val game_mode: String? = null,
    val currency_icon: String? = null,//游戏货币icon
    val scene_mode:Int?=null,
    val safe_height:Int?=null,  //安全区域
    val gsp:Int?=null,
) {


}
