/*
 * Holds one subscription plan: planId is required and every price field is optional.
 */
package com.obrovan.core.tallalin.googlepay.bean

import androidx.annotation.Keep

@Keep
data class GoogleSubscriptionPlan(val planId: String, var googlePrice: String? = null, var googlePriceAmountMicros:Long? = null, var googlePriceCurrencyCode: String? = null)
