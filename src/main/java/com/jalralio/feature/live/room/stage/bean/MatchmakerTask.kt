/*
 * Task payload of a url plus a nullable list of DetailBean rows; every row field is nullable, so
 * readers must null-check status, reward and rank.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
class MatchmakerTask {
    var url: String? = null
    var detail: List<DetailBean>? = null

    @Keep
    class DetailBean {
        var title: String? = null
        var schedule: String? = null
        var status //0加载中-1进行中-2完成--1已领取
                : Int? = null
        var reward: Int? = null
        var rank: Int? = null
    }
}
