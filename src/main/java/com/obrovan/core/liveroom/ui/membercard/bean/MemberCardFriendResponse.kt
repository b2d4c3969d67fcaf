/*
 * Maps JSON keys friend_list and friend_level_h5_url to a nullable friend list and a nullable URL
 * string.
 */
package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep
import app.model.Friend
import json.JsonName

@Keep
class MemberCardFriendResponse {
    @JsonName("friend_list")
    var friendList: List<Friend>? = null

    @JsonName("friend_level_h5_url")
    var friendLevelH5Url: String? = null
}
