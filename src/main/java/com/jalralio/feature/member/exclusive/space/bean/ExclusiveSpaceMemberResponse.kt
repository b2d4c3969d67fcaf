/*
 * Member profile nested in ExclusiveSpaceResponse: id, nickname, avatar URL, sex and age. Absent
 * strings stay null and absent numbers become 0.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class ExclusiveSpaceMemberResponse(

    /**
     * 会员ID
     */
    val id: String? = null,

    /**
     * 昵称
     */
    val nickname: String? = null,

    /**
     * 头像
     */
    val avatar_url: String? = null,

    /**
     * 性别
     */
    val sex: Int = 0,

    /**
     * 年龄
     */
    val age: Int = 0
)
