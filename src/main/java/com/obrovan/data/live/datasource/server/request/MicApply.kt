/*
 * Request body for applying for a mic seat or mic action, keyed by room_id and live_id.
 */
package com.obrovan.data.live.datasource.server.request

import androidx.annotation.Keep

/**
 * Every field has a default, so callers set only what they need.
 */
@Keep
data class MicApply(
    val room_id: Long = 0L,
    val live_id: Long = 0L,
    val mode: Int = 0,
    val mic_id: Int = 0,
    /*麦位类型. audio_stage 语音麦位，video_stage视频麦位，audio_mic 语音上麦，mic_open放麦，mic_close封麦*/
    val mic_type: String? = null,
    /*叛逆模式 1 签完到随机换麦位；0-其他*/
    val auto_mic_flag: Int = 0,
    val recommend_key: String = ""
)
