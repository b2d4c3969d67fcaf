package com.obrovan.core.tallalin.googlepay.repository

import androidx.annotation.Keep

/**
 * The Google purchase sent as JSON in the `data` field of /base/pays/v1/google_pay_result.
 */
@Keep
class UpResultRequestData {
    var google_pay_id: String? = null
    var google_pay_token: String? = null
    var google_pay_product_id: String? = null
}
