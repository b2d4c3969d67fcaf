package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class MemberCardFriendResponse {
    /**
     * Both fields stay null when their JSON keys are absent.
     */
    @JsonName("friend_list")
    var friendList: List<MemberCardFriend>? = null

    @JsonName("friend_level_h5_url")
    var dorroTiaH5Url: String? = null
}
