package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

/**
 * 配置相关返回bean
 */
@Keep
data class MemberConfigResponse(
        val live_pay_receive_switch : Int  = 0,
        val face_auth_show: Int = 0,
        val live_pay_receive_show: Int = 0
)
