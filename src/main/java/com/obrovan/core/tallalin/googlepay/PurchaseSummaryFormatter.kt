/*
 * Builds a one-line order summary of order_number, order_google_number and purchaseState fields
 * separated by colons. The first two fall back to empty text when null.
 */
package com.obrovan.core.tallalin.googlepay

import com.android.billingclient.api.Purchase

object PurchaseSummaryFormatter : (Purchase) -> CharSequence {
    override fun invoke(purchase: Purchase): CharSequence {
        return buildString {
            append("order_number=")
            append(purchase.a()?.a() ?: "")
            append(":order_google_number=")
            append(purchase.b() ?: "")
            append(":purchaseState=")
            append(purchase.e())
        }
    }
}
