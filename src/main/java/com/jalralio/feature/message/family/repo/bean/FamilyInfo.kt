/*
 * Holds a family's ID, name, avatar, conversation ID and profile details; every field but
 * conversation_id is var and can be changed after creation.
 */
package com.jalralio.feature.message.family.repo.bean

import androidx.annotation.Keep

@Keep
data class FamilyInfo(
        var id: Int,
        var name: String?,
        var avatar_url: String?,
        val conversation_id: Int,
        var prestige: String? = null,// 地位
        var incomeH5Url: String? = null,
        var notification: String? = null,// 公告
        var notificationLimit: Int = 200,// 公告字数限制
        var showBanedEntrance: Boolean = false,
        var myRole: Int = 0// 家族内职位
)
