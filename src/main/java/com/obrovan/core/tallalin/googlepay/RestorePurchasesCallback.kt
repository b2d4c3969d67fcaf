/*
 * Ignores the success flag and, unless forced, re-queries the service's stored sku ids when there
 * are any.
 */
package com.obrovan.core.tallalin.googlepay

class RestorePurchasesCallback(
    private val force: Boolean,
    private val service: GooglePayService
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!force && !GooglePayService.getSkuIds(service).isNullOrEmpty()) {
            GooglePayService.getSkuIds(service)?.let { GooglePayService.callQuerySkuList(service, it) }
        }
    }
}
