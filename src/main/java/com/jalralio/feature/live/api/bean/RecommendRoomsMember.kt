/*
 * Adds to MemberBean an optional list of recommended-user tags, null when not set.
 */
package com.jalralio.feature.live.api.bean

import com.obrovan.data.member_info.bean.MemberBean

/**
 * 推荐接口部分会员信息扩展
 */
class RecommendRoomsMember: MemberBean() {
    var recommend_user_tags: List<RecommendUserTag>? = null
}
