/*
 * Pairs a member id with a target id and four integer effect ids, split into audio and video and
 * into plain and mic variants, each mapped from the snake_case key in its @JsonName.
 */
package com.obrovan.core.liveroom.repo.datasource.friend

import androidx.annotation.Keep
import json.JsonName

@Keep
class FriendInfo {
    @JsonName("member_id")
    var memberId: String? = null
    @JsonName("target_id")
    var targetId: String? = null
    @JsonName("audio_effect_id")
    var audioEffectId: Int = 0
    @JsonName("video_effect_id")
    var videoEffectId: Int = 0
    @JsonName("audio_mic_effect_id")
    var audioMicEffectId:Int = 0
    @JsonName("video_mic_effect_id")
    var videoMicEffectId:Int = 0

}
