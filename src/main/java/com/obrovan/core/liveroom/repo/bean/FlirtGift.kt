/*
 * Mutable gift record with id, price, icon, name and a showFlirtGift flag, all of them defaulted.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
data class FlirtGift(
    var gift_id: Int = 0,
    var gift_price: Int = 0,
    var gift_icon: String? = null,
    var gift_name: String? = null,
    var showFlirtGift: Boolean = false,
)
