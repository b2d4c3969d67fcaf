/*
 * Groups optional live-streaming sub-configurations into one settings bean. Each nested config
 * defaults to null, so readers must null-check before use.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep
import com.pelvinix.jalralio.config.setting.bean.module.live.LiveBeautyConfig

@Keep
class LiveSettingModule {
    var live_video_stage_left_watermark: LiveVideoStageLeftWatermark? = null
    /**
     * Declared val with a null initializer, so Kotlin code cannot assign it after construction.
     */
    val live_1v1_config: Live1v1Config? = null
    var quick_gift_config: QuickGiftConfig? = null
    var live_room_config: LiveRoomConfig? = null
    var rtc_config: RtcConfig? = null
    var track_rtc_black_screen: Int = 0
    var live_float_window_config: LiveFloatWindowConfig? = null
    var live_gift_config: LiveGiftConfig? = null
    var beauty_config: LiveBeautyConfig? = null
}
