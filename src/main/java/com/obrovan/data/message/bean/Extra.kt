package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class Extra(
    // 发送 id
    val send_id: String? = null,
    // 跳转类型
    val jump_type: Int = 0,
    // 勋章数据
    val medal: MessageMedal? = null,
    // 是否 AI 消息，默认是 0，1 表示是；JVM 上的 getter 即 is_ai()
    val is_ai: Int = 0,
) {
    // 是否需要跳转
    fun shouldJump(): Boolean {
        // Only exactly 1 triggers a jump.
        return jump_type == 1
    }

    // 是否是 AI 消息
    fun isAiMessage(): Boolean {
        // Any value other than 1, including the default 0, means not AI.
        return is_ai == 1
    }
}
