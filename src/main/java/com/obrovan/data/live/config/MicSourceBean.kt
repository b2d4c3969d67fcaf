/*
 * Holds six nullable strings, one for each mic action or stage type, and is filled through its
 * JsonBean parent.
 */
package com.obrovan.data.live.config

import json.JsonBean

class MicSourceBean : JsonBean() {
    var audience_mic: String? = null
    var mic_open: String? = null
    var mic_close: String? = null

    /*主持位麦位口播活动来源*/
    var audio_stage: String? = null
    var video_stage: String? = null
    var audio_mic: String? = null
}
