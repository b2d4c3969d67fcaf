/*
 * Holds a family's member list with its member count, limit, and invite and kick abilities.
 */
package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep

@Keep
data class FamilyMemberInfoResp(
    var count: Int,// 当前家族人数
    var limit: Int,// 家族人数上限
    var invite_ability: Int,// 邀请能力
    var remove_ability: Int,// 踢人能力
    var list: MutableList<FamilyMemberResp>
)
