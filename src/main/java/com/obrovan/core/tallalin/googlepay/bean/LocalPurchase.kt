/*
 * Holds a mutable purchase record whose fields all start as null, so callers must handle unset
 * values; its state uses the nested three-value enum.
 */
package com.obrovan.core.tallalin.googlepay.bean

import androidx.annotation.Keep

@Keep
class LocalPurchase {
    var sku: String? = null
    var token: String? = null
    var state: LocalPurchaseState? = null
    var orderId: String? = null
    var isAcknowledged: Boolean? = null

    enum class LocalPurchaseState {
        UNSPECIFIED_STATE,
        PENDING, // Purchase is pending.
        PURCHASED; // Purchase is completed.
    }
}
