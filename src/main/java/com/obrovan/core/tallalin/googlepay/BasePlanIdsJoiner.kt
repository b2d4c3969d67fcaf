/*
 * Formats a product as a(), d() and its subscription base plan ids joined by slashes; with no
 * subscription offers the last part prints as null.
 */
package com.obrovan.core.tallalin.googlepay

import com.android.billingclient.api.ProductDetails

object BasePlanIdsJoiner : (ProductDetails) -> CharSequence {
    override fun invoke(detail: ProductDetails): CharSequence {
        val subscriptionPart = detail.subscriptionOfferDetails?.joinToString(transform = BasePlanIdMapper)
        return buildString {
            append(detail.a())
            append('/')
            append(detail.d())
            append('/')
            append(subscriptionPart)
        }
    }
}
