/*
 * Declares the operations a Google Play billing flow relies on: creating a server order, reporting
 * a purchase result, verifying an order, logging events and releasing resources, with results
 * delivered through callbacks.
 */
package tallalin.googlepay.repository

import app.callbacks.EventListener
import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import com.obrovan.core.tallalin.googlepay.bean.GoogleBillingPayResult
import com.obrovan.core.tallalin.googlepay.bean.LocalPurchase

interface GooglePayController {
    fun setPayListener(l: EventListener?)
    fun logPayEvent(type: String?, msg: String?)
    fun createOrder(
        productId: String?,
        payPrice: String?,
        priceAmountMicros: Long?,
        priceCurrencyCode: String?,
        scene: String?,
        extra: String?,
        action: (Boolean, Int, CommonOrderInfo?, String?) -> Unit
    )

    /**
     * Unlike the other parameters, orderInfo is non-null, so a created order must exist before a
     * result is reported.
     */
    fun reportGooglePayResult(
        outTradeNo: String?,
        purchaseResult: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        responseCode: Int,
        retry: Int?,
        action: (Boolean, Int, GoogleBillingPayResult?) -> Unit
    )

    fun verifyOrder(orderId: String?, action: (Boolean) -> Unit)
    fun release()
}
