/*
 * Formats a product as a(), d() and its subscription offers, joined by slashes. The offers are
 * joined by ProductDetailsSummaryFormatter, and with no offers the last part prints as null.
 */
package com.obrovan.core.tallalin.googlepay

import com.android.billingclient.api.ProductDetails

object ProductDetailsFormatter : (ProductDetails) -> CharSequence {
    override fun invoke(detail: ProductDetails): CharSequence {
        val subscriptionPart = detail.subscriptionOfferDetails?.joinToString(transform = ProductDetailsSummaryFormatter)
        return buildString {
            append(detail.a())
            append('/')
            append(detail.d())
            append('/')
            append(subscriptionPart)
        }
    }
}
