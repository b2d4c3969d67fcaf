/*
 * Groups the payment methods and the product list, both required, with an optional tip.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class ProductsResponse(
    var pays: List<PayMethod>,
    var products: List<Product>,
    var tip: String? = null
)
