/*
 * Joins the results of a() and d() with a slash, as used in query logs.
 */
package com.obrovan.core.tallalin.googlepay

import com.android.billingclient.api.ProductDetails

object ProductIdMapper : (ProductDetails) -> CharSequence {
    override fun invoke(detail: ProductDetails): CharSequence {
        return "${detail.a()}/${detail.d()}"
    }
}
