package com.obrovan.core.liveroom.config

import json.JsonBean

class LiveConfiguration : JsonBean() {

    var one_minute_blind_date_gift = 0

    var video_hide_no_id_card = 0//是否开启拦截无身份证号

    var private_video_room_mic_desc: String? = null//私密房上麦说明

    var configurationAdded : ConfigurationAdded? = null

    var videoMicMode = 0 // the video seats' mode: in 0 and 1 the guest seat 2 takes an H5 page's application

    public fun requireRealNameAuthForVideoMic(): Boolean {
        // Only 1 requires real-name auth; 0, the default, does not.
        return video_hide_no_id_card == 1
    }
}
