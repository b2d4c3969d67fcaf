/*
 * Formats an offer as its basePlanId, a slash, then a() of its first pricing phase. An empty phase
 * list prints the text null in that place.
 */
package com.obrovan.core.tallalin.googlepay

import com.android.billingclient.api.ProductDetails

object ProductDetailsSummaryFormatter : (ProductDetails.SubscriptionOfferDetails) -> CharSequence {
    override fun invoke(offer: ProductDetails.SubscriptionOfferDetails): CharSequence {
        val firstPhase = offer.pricingPhases.pricingPhaseList.getOrNull(0)?.a()
        return buildString {
            append(offer.basePlanId)
            append('/')
            append(firstPhase)
        }
    }
}
