/*
 * Describes one gift. Name and icon have no defaults and must be passed explicitly.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class GiftInfo(
    val id: Int = 0,
    val name: String?,
    val count: Int = 0,
    val icon: String?,
)
