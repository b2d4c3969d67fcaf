/*
 * Extends the base product info with nullable price fields, a plan id and a list of subscription
 * plans that defaults to empty; @Keep preserves it from code shrinking.
 */
package com.obrovan.core.tallalin.googlepay.bean

import androidx.annotation.Keep
import com.obrovan.core.tallalin.common.bean.BaseProductInfo

@Keep
open class GooglePayProductInfo : BaseProductInfo() {
    var googlePriceAmountMicros: Long? = null
    var googlePriceCurrencyCode: String? = null
    var googlePrice: String? = null
    var planId: String? = null
    var subscriptionPlans: List<GoogleSubscriptionPlan> = emptyList()
}
