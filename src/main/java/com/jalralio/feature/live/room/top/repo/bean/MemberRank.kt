/*
 * Describes one member in a room's ranking: encrypted id, profile, follow state, conversation,
 * sex, age and optional effect, each with a default.
 */
package com.jalralio.feature.live.room.top.repo.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

@Keep
data class MemberRank(
    //用户ID：加密
    var encrypt_member_id: String? = null,
    //用户头像
    var avatar: String? = null,
    //用户名
    var nickname: String? = null,
    //是否关注过
    var has_follow: Boolean = false,
    //会话ID
    var conversation_id: String? = null,
    //性别
    var sex: Int = 0,
    //年龄
    var age: Int = 0,
    val effect: EffectBean? = null
)
