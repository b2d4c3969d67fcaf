/*
 * Customer chat entry data: conversation id, description and opening text, and a nested
 * CustomerMemberResponse, all nullable and null by default.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
class CustomerInfoResponse(

    /**
     * 会话ID
     */
    val conversation_id: String? = null,

    /**
     * 描述
     */
    val desc: String? = null,

    /**
     * 开场语
     */
    val start_desc: String? = null,

    /**
     * 会员信息
     */
    val member: CustomerMemberResponse? = null
)
