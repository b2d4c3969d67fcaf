/*
 * Holds one nullable video_room_id string, null unless assigned.
 */
package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/**
 * 兼容旧版本的字段
 */
@Keep
class Compatible {
    var video_room_id: String? = null
}
