/*
 * Optional product details: a hot value and bonus count, both defaulting to zero, plus category
 * and icon.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class ProductExtra(
    var hot: Int = 0,
    var bonus_count: Int = 0,
    var category: String? = null,
    var icon: String? = null,
)
