/*
 * Request body for answering mic invites, aimed at one room and live session.
 */
package com.obrovan.data.live.datasource.server.request

import androidx.annotation.Keep

/**
 * Because target_ids is an Array, the generated equals compares it by reference, so two copies
 * holding the same ids are not equal.
 */
@Keep
data class HandleInvite(
    val room_id: Long,
    val live_id: Long,
    val mode: Int,
    val action: Int,
    /**群发*/
    val target_ids: Array<String> = arrayOf(),
    /**当前派上麦的麦位, 1 ~ 8*/
    val mic_id: Int = 0,

    val mic_type: String? = null,
    /**-1 直接处理操作请求, 2 仅 ws 推发给主持人 */
    val status: Int = -1,

    val pay_mode: Int = 0,
    val simplify: Int = 0,

)
