package com.jalralio.feature.moment.rank.repo.resp

import androidx.annotation.Keep
import com.obrovan.data.member_info.bean.MemberBean

/**
 * 排行榜单项
 *
 */
@Keep
class RankListItem {

    // 排名
    var rank: Int = 0

    // 排名分数
    var value: String? = null

    // 上传动态的用户信息
    var member: PostInfo? = null

    // 关联用户信息
    var target: MemberBean? = null
}
