/*
 * Points mall data: a point count and an optional product list, both mutable.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class PointsMallBean(
        var points: Int = 0,
        var prop_list: List<ProductBean>? = null,
)
