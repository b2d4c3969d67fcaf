/*
 * Profile and decoration data about a message sender, carried as the ext field of a send-message
 * response; every field defaults to null or zero.
 */
package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep
import com.obrovan.core.liveroom.repo.bean.CpInfo
import com.obrovan.core.liveroom.repo.bean.FamilyBadge
import com.obrovan.core.liveroom.ui.chat.bean.EffectItem
import com.jalralio.feature.foundation.bean.MemberSpecialEffectBean

/**
 * The effect field groups EffectItem lists under string keys in one map.
 */
@Keep
data class ExtInfo(
    val account: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val special_effect: MemberSpecialEffectBean? = null,//入场动画
    val effect: Map<String, List<EffectItem>>? = null, //头像框动画
    val family_badge: FamilyBadge? = null,
    val cp_info: CpInfo? = null
)
