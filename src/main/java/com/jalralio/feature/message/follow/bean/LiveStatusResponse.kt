/*
 * Holds a user's live state inside FollowResponse; c_2, the imported SerializedName, maps
 * snake_case keys like encrypt_room_id onto camelCase properties.
 */
package com.jalralio.feature.message.follow.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class LiveStatusResponse(
    val mode: Int = 0,
    val status: Int = 0,
    @c_2("live_id")
    val liveId: String? = null,
    @c_2("room_id")
    val roomId: String? = null,
    @c_2("recommend_key")
    val recomId: String? = null,
    @c_2("encrypt_room_id")
    var encryptRoomId: String? = null
)
