/*
 * Mutable item holder whose Int fields default to 0 and String fields to null, so any field may be
 * omitted.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class ProductBean(
    var prop_id: Int = 0,
    var resource_id: Int = 0,
    var icon: String? = null,
    var name: String? = null,
    var tag_icon: String? = null,
    var expire: String? = null,
    var point_price: Int = 0,
    var category: String? = null
)
