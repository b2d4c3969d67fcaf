/*
 * Holds one gift in a message: who receives it, what was sent, and a status.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Gift(
    // 收礼对象
    @c_2("receive_member")
    val receiveMember: GiftMember? = null,

    // 礼物信息
    val gift: GiftInfo? = null,

    // 赠送的状态，expired 表示已过期
    val status: String? = null,
) {
    /**
     * This is an exact, case-sensitive match, so a null status counts as not expired.
     */
    fun isExpired(): Boolean {
        return status == "expired"
    }
}
