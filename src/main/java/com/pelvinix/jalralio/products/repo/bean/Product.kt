/*
 * Describes one purchasable item with its prices held as strings, an optional extra block and an
 * icon.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class Product(
    var id: String? = null,
    var name: String? = null,
    var price: String? = null,
    var sku_type: Int ,
    var sku_count: Int ,
    var extra: ProductExtra? = null,
    var currency_price: String? = null,
    val icon:String? = null,
)
