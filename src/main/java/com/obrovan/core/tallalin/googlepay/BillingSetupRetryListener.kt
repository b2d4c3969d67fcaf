/*
 * Reports the outcome of a billing connection attempt to a callback as a boolean. The callback
 * gets true only when setup finishes with code 0, and false on any other code or on disconnection.
 */
package com.obrovan.core.tallalin.googlepay

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import app.googlepay.GooglePayLog

class BillingSetupRetryListener(
    private val callback: (Boolean) -> Unit
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            GooglePayLog.logger.d(GooglePayService.TAG, "retryBillingServiceConnection :: onBillingSetupFinished success")
            callback(true)
        } else {
            callback(false)
            GooglePayLog.logger.d(GooglePayService.TAG, "retryBillingServiceConnection :: onBillingSetupFinished error result = ${billingResult.responseCode}")
        }
    }

    /**
     * A disconnect gives the same false as a failed setup, so the callback cannot tell the two
     * apart.
     */
    override fun onBillingServiceDisconnected() {
        GooglePayLog.logger.d(GooglePayService.TAG, "retryBillingServiceConnection :: onBillingServiceDisconnected")
        callback(false)
    }
}
