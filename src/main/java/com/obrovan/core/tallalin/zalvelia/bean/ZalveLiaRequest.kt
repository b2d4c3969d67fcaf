/*
 * Immutable request payload whose eleven parameters all default to null, so callers can name only
 * those they need; being a data class, it also gets equals, hashCode and copy.
 */
package com.obrovan.core.tallalin.zalvelia.bean

import androidx.annotation.Keep

@Keep
data class ZalveLiaRequest(
    val config_func: String? = null,
    val config_method: String? = null,
    val product_id: String? = null,
    val pay_price: String? = null,
    val p_type: String? = null,
    val scene: String? = null,
    val box_category: String? = null,
    val refer_sku: String? = null,
    val refer_scene: String? = null,
    val api_key: String? = null,
    val page_name: String? = null
)
