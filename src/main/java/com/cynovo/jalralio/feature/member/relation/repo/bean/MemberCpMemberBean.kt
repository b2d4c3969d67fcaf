/*
 * Describes one side of a pairing, used for both member and target in MemberCpBean.
 */
package com.cynovo.jalralio.feature.member.relation.repo.bean

import androidx.annotation.Keep
import com.obrovan.data.member_info.bean.LiveStatus
import com.jalralio.data.bean.EffectBean

@Keep
data class MemberCpMemberBean(
    var id: String? = null,
    var avatar_url: String? = null,
    var special_effect: EffectBean? = null,
    var live_status: LiveStatus? = null
)
