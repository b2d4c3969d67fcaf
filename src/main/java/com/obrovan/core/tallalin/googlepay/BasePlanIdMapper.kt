/*
 * Maps a subscription offer to its base plan id, for use as a joinToString transform.
 */
package com.obrovan.core.tallalin.googlepay

import com.android.billingclient.api.ProductDetails

object BasePlanIdMapper : (ProductDetails.SubscriptionOfferDetails) -> CharSequence {
    override fun invoke(offer: ProductDetails.SubscriptionOfferDetails): CharSequence = offer.basePlanId
}
