/*
 * One gift entry with id, name, price and icon, where numbers default to 0.
 */
package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep

@Keep
data class SingleGift(
    val id: Int = 0,
    val name: String? = null,
    val price: Int = 0,
    val icon: String? = null,
)
