package com.obrovan.data.message.bean.response

import androidx.annotation.Keep

/**
 * Answer of msgs/v1/say_hello: the conversation the greeting went to and whether the app opens it (jump_status 1).
 */
@Keep
data class SayHelloResponse(
    val chat_id: String? = null,
    val jump_status: Int = 0,
    val unread_count: Int = 0,
    val selected: Boolean = false,
    val round: Int = 0,
    val extra: Int = 0
)
