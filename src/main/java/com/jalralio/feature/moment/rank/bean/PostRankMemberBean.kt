package com.jalralio.feature.moment.rank.bean

import androidx.annotation.Keep
import com.pelvinix.jalralio.feature.home.recommend.bean.LabelBean

/**
 * 上榜成员信息
 *
 */
@Keep
class PostRankMemberBean {
    // 用户id
    @JvmField
    var id = ""
    // 用户性别
    @JvmField
    var sex = 0
    // 用户年龄
    @JvmField
    var age = 0
    // 用户昵称
    @JvmField
    var nickname: String? = null
    // 用户头像
    @JvmField
    var avatar_url: String? = null
    // 用户会员ID
    @JvmField
    var member_id: String? = null
    // 用户标签
    var labels: List<LabelBean>? = null
    // 用户在线状态
    @JvmField
    var online = 0
}
