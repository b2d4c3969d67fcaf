/*
 * Accepts a purchase outcome of success flag, code and result, and does nothing with it.
 */
package com.obrovan.core.tallalin.googlepay

import com.obrovan.core.tallalin.googlepay.bean.GoogleBillingPayResult

object PurchaseResultCallback : (Boolean, Int, GoogleBillingPayResult?) -> Unit {
    override fun invoke(success: Boolean, code: Int, result: GoogleBillingPayResult?) {
        // The result is intentionally ignored.
    }
}
