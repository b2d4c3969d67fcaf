/*
 * Describes one payment option and the products offered under it; each field is mutable, and all
 * but the default flag are nullable.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class PayMethod(
    var name: String? = null,
    var default: Boolean = false,
    var icon: String? = null,
    var products: List<Product>? = null,
    var pay_method: String? = null
)
