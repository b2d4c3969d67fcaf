/*
 * Member profile used as a gift's receiver. Sex and age default to 0.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class GiftMember(
    val id: String?,
    val nickname: String?,
    val avatar_url: String?,
    val sex: Int = 0,
    val age: Int = 0,
)
