/*
 * Member id, nickname and avatar, where the avatar property is bound to the "avatar_url" key by
 * JsonName.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep
import serialization.JsonName

@Keep
class CustomerMemberResponse(

    /**
     * ID
     */
    val id: String? = null,

    /**
     * 昵称
     */
    val nickname: String? = null,

    /**
     * 头像
     */
    @JsonName("avatar_url")
    val avatar: String? = null
)
