/*
 * Holds an audio message's URL, its length in seconds and an optional replied-to message id.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
data class Audio(
        @JsonName("content") val audioUrl: String, // 音频URL地址
        @JsonName("duration_in_second") val durationSecond: Int, // 时长(秒)
        val reply_msg_id: String? = null) // 回复的msg_id
