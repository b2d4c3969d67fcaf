/*
 * Holds one say-hello chat preview and its nested member, where only look_num defaults, to 0.
 */
package com.cynovo.jalralio.feature.message.sayhello.bean

import androidx.annotation.Keep

@Keep
data class SayHelloResponse(
    val read_at: String?,
    val look_num: Int = 0,
    val preview: String?,
    val chat_id: String?,
    val member: SayHelloMember?)
