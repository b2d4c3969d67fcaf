/*
 * Models a family's profile: identity, images, counts, links, application state and activities.
 */
package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep
import com.jalralio.feature.message.family.repo.bean.FamilyActivityBean

/**
 * Only id, name and member_count must be passed; activity_list and nation_flags are val, so unlike
 * the other fields they cannot be reassigned after construction.
 */
@Keep
data class FamilyInfoResp(
    var id: Int,
    var name: String,//家族名称
    var avatar_url: String? = null,//家族头像
    var announcement: String? = null,//家族公告
    var member_count: Int,//家族成员
    var prestige: String? = null,//家族声望
    var medal_url: String? = null,//家族勋章
    var sponsor_url: String? = null,//赞助商链接
    var background_url: String? = null,//家族背景图
    var apply_status: Int = 0,//申请按钮状态
    var conversation_id: String? = null,//融云IM 会话ID
    var female_percent: String? = null,//女性占比
    var member_avatars: List<String>? = null,
    val activity_list: List<FamilyActivityBean>? = null,
    val nation_flags: String? = null,
)
