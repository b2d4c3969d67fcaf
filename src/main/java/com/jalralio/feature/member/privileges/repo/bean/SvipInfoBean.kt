/*
 * Groups member, level, points-mall and level-list data with three page URLs; all fields default
 * to null.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep
import com.obrovan.data.member_info.bean.MemberBean

@Keep
data class SvipInfoBean(
        var member: MemberBean? = null,
        var level: SvipLevelBean? = null,
        var points_mall: PointsMallBean? = null,
        val level_info_list: List<SvipLevelInfoBean>? = null,
        var mall_homepage_url: String? = null,
        var purchase_page_url: String? = null,
        var svip_rule_url: String? = null
)
