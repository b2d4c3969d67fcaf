/*
 * Request built from a target id and source, with room, live, mode and page defaulting to zero or
 * empty.
 */
package com.obrovan.data.message.bean.request

import androidx.annotation.Keep

@Keep
data class SayHelloRequest (
    /**
     * 打招呼目标id
     */
    val target_id: String,

    val source: String,

    val room_id: Long = 0,

    val live_id: Long = 0,

    val mode: Int = 0,

    val page: String = ""
)
