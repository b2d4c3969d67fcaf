/*
 * Family record with an id, a conversation id and nullable name and avatar; notification_limit
 * defaults to 200, my_role to 0 and is_show_forbidden_msg to null.
 */
package com.jalralio.feature.message.family.repo.datasource.api

import androidx.annotation.Keep

@Keep
data class FamilyInfo(

    var id: Int,

    //家族名称
    var name: String?,

    //家族头像
    var avatar_url: String?,
    //家族群对应的会话id
    val conversation_id: Int,

    //群公告
    var notification: String? = null,
    //群公告限长
    var notification_limit: Int = 200,
    //是否显示禁言状态
    var is_show_forbidden_msg: Boolean? = null,
    //用户家族群身份
    var my_role: Int = 0,
)
