/*
 * Groups player-type strings and effect feature flags in one mutable data class; player types and
 * is_predownload_res default to null, while every other flag defaults to true.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class EffectConfig(
    var player_type: String? = null,
    var is_predownload_res: Boolean? = null,
    var effect_component_enable: Boolean = true,
    var effect_component_slider_enable: Boolean = true,
    var useMediaPlayer: Boolean = true,
    var new_player_type: String? = null,
    var new_useMediaPlayer: Boolean = true,
    var new_effect_slider_enable: Boolean = true,
    var transparentVideo_player_type: String? = null,
    var mediaPlayerReleaseInThread: Boolean = true,
)
