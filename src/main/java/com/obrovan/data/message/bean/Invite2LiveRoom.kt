/*
 * Live room invitation card with ids, mode and display text, with snake_case JSON keys such as
 * live_id mapped to camelCase properties.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Invite2LiveRoom(
    @c_2("live_id")
    var liveId: String? = null,
    @c_2("room_id")
    var roomId: String? = null,
    val mode: Int = 0,
    var icon: String? = null,
    var title: String? = null,
    var desc: String? = null,
    @c_2("button_text")
    var buttonText: String? = null,
    @c_2("target_id")
    var targetId: String? = null,
)
