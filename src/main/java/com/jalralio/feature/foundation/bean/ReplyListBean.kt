/*
 * Groups reply members with a message count and the last reply id.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep
import com.obrovan.data.member_info.bean.BaseMemberBean

@Keep
data class ReplyListBean(
    var member_list: List<BaseMemberBean>? = null,
    var msg_count: Int = 0,
    var last_reply_id: Int = 0
)
