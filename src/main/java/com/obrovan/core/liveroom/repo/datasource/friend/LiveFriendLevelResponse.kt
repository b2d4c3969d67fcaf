/*
 * Groups nullable lists of FriendInfo and FriendConnectInfo with an integer next_ts value; both
 * lists start as null, so readers must check them.
 */
package com.obrovan.core.liveroom.repo.datasource.friend

import androidx.annotation.Keep
import json.JsonName

@Keep
class LiveFriendLevelResponse {
    @JsonName("friend_info")
    var friendInfos: List<FriendInfo>? = null

    @JsonName("friend_connect_info")
    var friendConnectInfo: List<FriendConnectInfo>? = null

    @JsonName("next_ts")
    var nextTs: Int = 0
}
