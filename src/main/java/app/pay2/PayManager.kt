/*
 * Payment contract: a manager is set up with a context, share info and a product listener, then
 * starts purchases of any BaseProductInfo subtype, with resume and release hooks.
 */
package app.pay2

import app.callbacks.EventListener
import app.callbacks.PaymentCallback
import app.callbacks.ProductListener
import app.share2.ShareInfo

import android.app.Activity
import android.content.Context

import com.obrovan.core.tallalin.common.bean.BaseProductInfo

interface PayManager {

    fun initPay(context: Context, shareInfo: ShareInfo, productListener: ProductListener)

    fun setListener(eventListener: EventListener)

    /**
     * The item and the callback are both nullable, so each implementation decides what a missing
     * product or callback means.
     */
    fun <T : BaseProductInfo> startPay(activity: Activity, item: T?, paymentCallback: PaymentCallback?)

    fun onResume()

    fun release()
}
