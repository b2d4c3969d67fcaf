/*
 * Holds one page of footprint results: a page number defaulting to 1, a count of live friends, and
 * two optional entry lists, list and system_list.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class FriendFootWrapper() {

    var page = 1

    @SerializedName("friend_live_count")
    var friendLiveCount: Int = 0

    var list: List<FriendFootBean>? = null
    var system_list: List<FriendFootBean>? = null
}
