package com.obrovan.core.tallalin.googlepay.bean

import androidx.annotation.Keep

/**
 * The server's verdict on a Google purchase (/base/pays/v1/google_pay_result): result_code at most 1 is a
 * success; purchase_state 0 is purchased.
 */
@Keep
class GoogleBillingPayResult {
    var result_code: Int? = null
    var purchase_state: Int? = null
}
