/*
 * Holds live-room settings as nested JsonBean types, integer switches and strings. Most fields are
 * nullable with no default, so callers must handle null. A few members turn these raw values into
 * answers: several treat an int flag as on only when it equals exactly 1, one checks a positive
 * face-check time, and one checks a cupid id against a whitelist. Nested beans group the settings
 * for each feature and only hold data.
 */
package com.obrovan.core.liveroom.config

import android.text.TextUtils
import com.obrovan.core.liveroom.ui.chat.bean.HoldManGuest
import com.obrovan.core.liveroom.ui.chat.bean.PeachConfigBean
import com.obrovan.core.liveroom.ui.gift.giftreturn.GiftReturnConfig
import com.obrovan.data.live.config.MicSourceBean
import app.core2.decodeText
import json.JsonBean
import liveconfig.CompletionCallback
import liveconfig.FrameBinding
import liveconfig.LiveRoomViewModel
import strings.StringUtils

class LiveV3Configuration : JsonBean() {
    var activity_medal_list: List<MsgMedalInfoBean>? = null
    var gift_set_medal_list: List<MsgMedalInfoBean>? = null
    /**
     * 房间PK配置
     */
    var room_pk_config: RoomPkConfig? = null
    /**
     * The setter is private, so only code inside this class can change the value. The same holds
     * for the audio card duration, the rose description and gold_mic_source.
     */
    var video_private_card_duration: String? = null // 视频房私聊卡有效期
        private set
    var audio_private_card_duration: String? = null //音频房私聊卡有效期
        private set
    /**
     * Keeps 20 until it is assigned, so readers see a non-zero cost even when nothing sets it.
     */
    var video_room_audio_mic_rose: Int = 20 // 视频房上麦消耗的玫瑰花
    var video_room_audio_mic_config: VideoRoomAudioMicConfig? = null
    var hold_man_guest: HoldManGuest? = null
    var red_envelope_config: RedEnvelopeConfigBean? = null // 红包配置
    var gift_limit_black_list: GiftLimitBlackListBean? = null
    var cp_room_config: CpRoomConfig? = null // cp房配置
    var video_gift_msg_fold_price: Int = 0
    // 以下三项读取时始终为 null
    var bg_gift_resource_settings: CompletionCallback? = null
        get() = null
        private set
    /**
     * Writes go nowhere because the setter throws the value away and there is no backing field.
     */
    var room_bubbles: FrameBinding?
        get() = null
        set(value) {}
    var unvisible_banner_v2: LiveRoomViewModel? = null
        get() = null
        private set
    var msg_transform_switch: Int = 0

    /**
     * Only the value 1 counts as on, so 2 or -1 reads as false, just as 0 does.
     */
    val msgTransformSwitch: Boolean
        get() = msg_transform_switch == 1

    var lucky_bag_config: BlesssedBagConfigBean? = null

    var upload_check_face_time_setting: UploadCheckFaceTime? = null

    var audience_audio_mic_deduction: Int = 0 // 听众麦收费标准
    var relations_operate_mic_schedule_and_income_switch: Int = 0 // 关系主播排麦
    var prop_setting: PropSetting? = null

    var peach_config: PeachConfigBean? = null
    var seven_day_and_week_ranking: DayAndWeekRanking? = null
    var day_and_week_ranking: DayAndWeekRanking? = null
    var meeting_day_and_week_ranking: DayAndWeekRanking? = null

    var yd_hour_ranking_list_cfg: RankListConfig? = null

    var video_ktv_config: List<String>? = null

    var agora_lbhq_or_rts: String? = null
    /**
     * Starts at 10 and keeps it unless assigned. The code does not say what unit it uses.
     */
    var rtc_check_mic_status_time: Int = 10//每隔多久检验一次音频卡顿问题
    var lotteries_setting: LotteriesSetting? = null

    var exo_sei_switch: ExoPlayerSwitchBean? = null

    var guard_rank_setting: GuardRankSetting? = null
    var gravity_icon_setting: GravityIconSetting? = null //重力表情

    var gift_interact_setting: GiftReturnConfig? = null //送礼互动礼物

    var exclusive_cabin_switch: EXCLUSIVeCabinSwitch? = null //专属舱

    val exclusiveCabinSwitch: Boolean
        get() = exclusive_cabin_switch != null && exclusive_cabin_switch!!.switch == 1 // 专属舱开关

    var boost_setting: String? = null

    var new_boost_setting: NewBoostSetting? = null

    var noble_vip_client_new: NobleVipClientBean? = null

    var new_blind_box_setting: BlindBoxSettingBean? = null

    var live_room_preload_config: LiveRoomPreLoadConfig? = null   //音视频房进房时的预加载

    var live_video_top_error_switch: Int = 0

    var private_audio_room_rose_desc: String? = null
        private set

    var sing_pk_compliant_setting: PkConfig? = null

    var pk_compliant_setting: PkConfig? = null

    var audience_audio_noble_privilege:String? = null
    var yyeva_effect_open: Int = 0
    /**
     * Starts as a fresh instance rather than null, so readers can use it without a null check.
     */
    var android_module_config: ModularConfigBean = ModularConfigBean()

    var single_team_refactor_setting:SingleTeamRefactorSetting? = null

    var payfee_single_team_cupid_whitelist: ArrayList<String>? = null

    var cp_the_charts_switch = 0

    var family_inlet_task_config: FamilyInletTaskConfig ? = null

    var new_family_game_client_config: Int = 0  //家族游戏新client配置

    var single_party_join_pay_setting: SinglePartyJoinPaySetting? = null

    var gold_mic_source : Map<String,MicSourceBean>? =  null  //上麦申请来源
        private set

    var join_team_dialog_time: Int = 0

    var view_task_setting: ViewTaskSetting? = null

    fun newFamilyGameClientConfigIsOpen(): Boolean{
        // Gives true only for exactly 1. Any other value, including other non-zero ones, means
        // closed.
        return new_family_game_client_config == 1
    }

    var high_value_red_packet_show_time: HighValueRedPacketShowTime? = null

    var family_room_red_packet : FamilyRedPacketConfig? = null

    var three_room_traffic_card_audience_style_test_group : ThreeRoomTrafficCardAudienceStyle? = null

    // 送礼提示提醒
    var send_gift_alert_show_threshold : String? = null


    fun showPaidSingleTeam(cupid_id_formatted:String?):Boolean{
        // If the whitelist is null or empty, or the id is null or empty, the result is false
        // before any decoding is tried.
        if (payfee_single_team_cupid_whitelist.isNullOrEmpty() || TextUtils.isEmpty(cupid_id_formatted)) return false
        // The id is decoded and then parsed. If decoding or parsing gives null, the value falls
        // back to 0, and the next check turns that into false.
        val parseIntOrNull = cupid_id_formatted?.let { decodeText(it) }?.let { StringUtils.parseIntOrNull(it) } ?: 0
        if (parseIntOrNull <=0 ) return false
        // Whitelist entries are compared to the parsed int turned back into a string. So a decoded
        // "007" becomes 7 and matches an entry "7", but never "007".
        val contains = payfee_single_team_cupid_whitelist?.contains(parseIntOrNull.toString())?:false
        return contains
    }

    fun getFaceCheckSwitch():Boolean{
       // A null setting or a null time counts as 0. For example, time 5 gives true, while 0 or -1
       // gives false.
       return (upload_check_face_time_setting?.time ?: 0) > 0
    }

    fun viewTaskSettingIsOpen(): Boolean {
        // If view_task_setting is null, the safe call gives null, and null == 1 is false, so a
        // missing setting means closed.
        return view_task_setting?.switch == 1
    }

    /**
     * 房间PK配置
     */
    class RoomPkConfig : JsonBean() {
        /**
         * The raw flag stays apart from open(). Only 1 makes open() return true.
         */
        var open: Int = 0
        var url: String? = null
        var mode: ArrayList<String>? = null //PK模式
        var start_match_url: String? = null
        var start_animator_mp4: String? = null

        fun open(): Boolean {
            return open == 1
        }
    }


    class GiftLimitBlackListBean : JsonBean() {
        var second_inlet_wealth: Long = 0
    }

    class DataBean : JsonBean() { 
        var name: String?=null
        var img_url: String?=null
        var container_url: String?=null
        var order: Int =0
        var skip_url: String? = null
         /**
          * This is a string, not a boolean, so callers must read its text themselves.
          */
         var show_red_dot: String? = null
    }


    class EXCLUSIVeCabinSwitch : JsonBean() {
        var switch: Int = 0
        var h5_url: String? = null
    }

    class GuardRankSetting : JsonBean() {
        var is_open: Int = 0
        var love_url: String? = null
        var half_guard_url: String? = null
        var guard_url: String? = null
        /**
         * Starts at 3 and keeps it unless assigned. isOpen, like the other flags, needs is_open to
         * equal exactly 1.
         */
        var show_time: Int = 3
        val isOpen: Boolean
            get() = is_open == 1
    }

    class UploadCheckFaceTime : JsonBean() {
        var time: Int? = null
    }

    class GravityIconSetting : JsonBean() {
        var url: String? = null
        var size: ArrayList<GravityIconSize>? = null
    }

    class GravityIconSize : JsonBean() {
        /**
         * The defaults are 16 for heiht and 37 for width. min_level and max_level both start at 0,
         * so an unassigned entry covers only level 0.
         */
        var heiht: Int = 16
        var width: Int = 37
        var min_level : Int = 0
        var max_level : Int = 0
    }

    class LiveRoomPreLoadConfig : JsonBean() {
        var enter_im : Int = 0
        /**
         * Both are int flags, and 0 is the starting value for each.
         */
        var audience_mic : Int = 0
    }

    class SingleTeamRefactorSetting : JsonBean() {
        var pk_room_enable: Int = 0
        var video_room_enable: Int = 0
    }
}
