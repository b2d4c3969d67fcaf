/*
 * Holds a reply participant's profile; isFaceAuth and onLine return true only when their field is
 * exactly 1.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

@Keep
data class ReplyMember(
    val id: String? = null,
    val nickname: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val avatar_url: String? = null,
    val online_status: Int = 0,
    val face_auth: Int = 0,
) {
    fun isFaceAuth() = face_auth == 1
    fun onLine() = online_status == 1
}
