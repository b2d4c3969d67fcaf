/*
 * Holds live-room feature switches. The three enter-room speedup flags are var, so they can be
 * changed after construction; the other three are fixed once built.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

@Keep
data class LiveRoomConfig(
        val mini_card_audio_switch: Boolean = false, //主播状态小卡片开关
        val empty_broadcast_switch: Boolean = false, //空播开关
        val enable_load_game_speedup: Boolean = true, //是否使用正在加载游戏状态
        var enable_enter_room_speedup: Boolean = false, //房间数据预加载&渲染
        var enable_enter_room_speedup_v2: Boolean = false, //房间数据预加载&渲染
        var enable_enter_room_speedup_v3: Boolean = false ) {//房间数据预加载&渲染
}
