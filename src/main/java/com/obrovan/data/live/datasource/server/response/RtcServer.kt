/*
 * Holds a channel id, token, push and pull URLs, and integer video settings, each defaulting to
 * null or zero.
 */
package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

@Keep
class RtcServer {
    var channel_id: String? = null
    var access_token: String? = null
    var push_url: String? = null
    var pull_url: String? = null
    var which = 0
    var width = 0
    var height = 0
    var bitrate = 0
    var frame_rate = 0
    var picture_width = 0
    var picture_height = 0
}
