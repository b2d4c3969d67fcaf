/*
 * Collects assorted settings, where the nested config beans start as null and the int switches
 * start at 0.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import com.pelvinix.jalralio.config.setting.bean.relation.GuardCpConfig
import com.pelvinix.jalralio.config.setting.bean.relation.FlirtConfig
import com.pelvinix.jalralio.config.setting.bean.singleteam.SingleTeamConfigBean
import com.pelvinix.jalralio.config.setting.bean.tab.AppTabConfigBean
import json.JsonBean

class AllSettingModule: JsonBean() {
    /**
     * Nullable, so an unset value can be told apart from false.
     */
    var delete_old_version_game_res:Boolean? = null
    var singles_config: SingleTeamConfigBean? = null
    var guard_cp_config : GuardCpConfig? = null
    var app_tab_config: AppTabConfigBean? = null
    var call_join_room_auto_accept : Boolean? = null
    var ligar_switch : FlirtConfig? = null

    /**
     * Int switches rather than booleans, each starting at 0.
     */
    var get_fb_referrer_manually = 0
    var register_ab_test = 0
    var swipe_card_info_ab_test = 0
    var track_apm_image_load = 0
    var unfriend_switch = 0
}
