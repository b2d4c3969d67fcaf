/*
 * Request body for one operation on a target user's mic seat, chosen by operate_type. to_seat and
 * to_mic_type give where the seat moves to. channel_count and audio_function stay null unless a
 * caller sets them.
 */
package com.obrovan.data.live.datasource.server.request

import androidx.annotation.Keep

/**
 * Built with defaults only, a request sends mic_audio as 1 and mic_video as 0.
 */
@Keep
data class MicOperate(
    val room_id: Long,
    val live_id: Long,
    val mode: Int,
    val target_id: String,
    val operate_type: Int,
    //默认如果是上麦的话，动态换麦是0；avatar_change-表示换麦
    val mic_id: Int = 0,
    val mic_type: String? = null,
    val mic_video: Int = 0,
    val mic_audio: Int = 1,
    /**麦位操作入口来源*/
    val source: String = "",
    val to_seat: Int = 0,
    val to_mic_type: String? = null,
    /** Playback report (operate_type 6): the channel count and audio function heard. */
    val channel_count: Int? = null,
    val audio_function: String? = null
)
