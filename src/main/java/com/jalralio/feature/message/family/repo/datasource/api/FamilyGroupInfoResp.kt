/*
 * Family group response: family info and live list are required, while apply counts, prestige and
 * the income URL may be null.
 */
package com.jalralio.feature.message.family.repo.datasource.api

import androidx.annotation.Keep
import com.obrovan.data.member_info.bean.MemberBean

@Keep
class FamilyGroupInfoResp(
    val family_info: FamilyInfo,
    val live_list: List<MemberBean>,
    val apply_list: ApplyList? = null,
    var prestige: String? = null,
    var income_h5_url: String? = null
)
