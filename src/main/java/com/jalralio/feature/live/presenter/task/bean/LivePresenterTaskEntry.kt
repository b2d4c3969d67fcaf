/*
 * Groups task panel data: header user, session goal entries, ranking members and ranking link, all
 * nullable.
 */
package com.jalralio.feature.live.presenter.task.bean

import androidx.annotation.Keep

@Keep
class LivePresenterTaskEntry {
    // 主播清单 标题
    var user: LivePresenterTaskUser? = null

    // 本场目标 任务
    var matchmaker: List<LivePresenterTaskMatchmaker>? = null

    // 打榜用户排名信息
    var rank_list: List<RankMember>? = null

    // 打榜跳转地址
    var url: String? = null
}
