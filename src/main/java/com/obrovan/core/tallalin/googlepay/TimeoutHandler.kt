/*
 * Handles timeout messages on the given looper. Message 10011 clears inBilling, disables
 * FlagHolder and starts a pay retry, while other what values only reach the base handler.
 */
package com.obrovan.core.tallalin.googlepay

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.flag.FlagHolder
import retry.PayRetryManager

internal class TimeoutHandler(
    private val service: GooglePayService,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        if (msg.what == 10011) {
            service.inBilling = false
            FlagHolder.disable()
            PayRetryManager.startPayRetry(15L, 30L, 6L)
        }
    }
}
