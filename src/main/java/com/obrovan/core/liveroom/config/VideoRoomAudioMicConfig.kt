/*
 * Audio-mic settings for video rooms hold a dialog flag that defaults to 1, a mic price that
 * defaults to 20, and activity text.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class VideoRoomAudioMicConfig : JsonBean() {
    var is_show_on_mic_dialog: Int = 1
//    video_room 音频直播间上麦价格
    var video_room_audio_mic_rose: Int = 20
    var activity_desc: String? = null
}
