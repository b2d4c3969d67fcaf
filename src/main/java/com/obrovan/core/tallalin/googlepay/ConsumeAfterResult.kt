/*
 * Starts consuming the held purchase through GooglePayService.startConsumeSku only when the
 * preceding step reports success; on false the purchase is left unconsumed here.
 */
package com.obrovan.core.tallalin.googlepay

import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import com.obrovan.core.tallalin.googlepay.bean.LocalPurchase

class ConsumeAfterResult(
    private val service: GooglePayService,
    private val purchase: LocalPurchase,
    private val info: CommonOrderInfo?,
    private val scene: GooglePayService.ConsumeScene
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            GooglePayService.startConsumeSku(service, purchase, info, scene)
        }
    }
}
