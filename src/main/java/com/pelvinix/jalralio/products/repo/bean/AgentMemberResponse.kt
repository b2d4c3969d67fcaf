/*
 * Holds one agent member's profile. @Keep stops shrinking from renaming or removing the snake_case
 * fields; text fields default to null, and age and sex default to 0.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class AgentMemberResponse(
    val id: String? = null,    //用户id
    val nickname: String? = null,              //昵称
    val avatar_url: String? = null,           //头像url
    val age: Int = 0,                            //年龄
    val sex: Int = 0,                           //性别
    val nation_flag: String? = null,       //国旗信息
    val intro: String? = null,               //自我介绍

    )
