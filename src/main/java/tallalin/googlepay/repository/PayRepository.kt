/*
 * Sends payment events to a remote payment API through a service created by NetworkManager, and
 * hands each result back through a callback. verifyOrder, createOrder and reportGooglePayResult
 * first check that the network layer is initialized; if it is not, they call the callback at once
 * with failure and code -1. Otherwise they launch the request on a private coroutine scope and
 * invoke the callback on the main dispatcher. Because the scope uses a SupervisorJob, one failed
 * request does not cancel the others, while release cancels them all.
 */
package tallalin.googlepay.repository

import app.callbacks.EventListener
import app.googlepay.GooglePayLog
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import com.obrovan.core.tallalin.googlepay.bean.GoogleBillingPayResult
import com.obrovan.core.tallalin.googlepay.bean.LocalPurchase
import com.obrovan.core.tallalin.googlepay.repository.UpResultRequestData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager

class PayRepository : GooglePayController {

    companion object {
        val TAG = PayRepository::class.java.simpleName
    }


    var callback: EventListener? = null


    /**
     * The scope is created lazily on first use, so calling release() on an unused instance creates
     * the scope and then cancels it.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + CoroutineName("tallaLin")) }

    override fun setPayListener(tallaLinExCallBack: EventListener?) {
        this.callback = tallaLinExCallBack
    }

    override fun logPayEvent(type: String?, log: String?) {
        // Logging runs in the background with no callback, so an event logged before the network
        // layer is initialized is silently dropped.
        if (!NetworkManager.instance.isInitialized) return
        scope.launch {
            NetworkManager.instance.createService(PayApiService::class.java)?.addPayLog("google_pay", "app", type.orEmpty(), log.orEmpty())?.awaitResponse()
        }
    }

    override fun verifyOrder(googleId: String?, cb: (success: Boolean) -> Unit) {
        if (!NetworkManager.instance.isInitialized) {
            cb.invoke(false)
            return
        }
        scope.launch {
            // A null service and a null response both lead to false in the callback below.
            val response = NetworkManager.instance.createService(PayApiService::class.java)?.consumeGooglePay(googleId)?.awaitResponse()
            withContext(Dispatchers.Main) {
                cb.invoke(response != null && response.isSuccess)
            }
        }
    }

    override fun createOrder(
        outTradeNo: String?,
        productId: String?,
        amount: Long?,
        subject: String?,
        body: String?,
        extra: String?,
        cb: (success: Boolean, code: Int, data: CommonOrderInfo?, error: String?) -> Unit
    ) {
        if (!NetworkManager.instance.isInitialized) {
            cb.invoke(false, -1, null, null)
            GooglePayLog.logger.e(TAG, "billingPay::  fail okHttpClient=null || url = null")
            return
        }
        scope.launch {
            val response = NetworkManager.instance.createService(PayApiService::class.java)?.createContract("google_pay", outTradeNo, productId, amount, subject, body, extra)?.awaitResponse()
            withContext(Dispatchers.Main) {
                // Code 0 means success and -1 means there was no response; any other code comes
                // from the server.
                when {
                    response != null && response.isSuccess -> {
                        cb.invoke(true, 0, response.data, null)
                    }
                    response != null -> {
                        // The server's error text is passed through only for code 501000; for
                        // example, code 400 reaches the caller with a null error.
                        cb.invoke(false, response.code, null, if (response.code == 501000) response.error else null)
                    }
                    else -> {
                        cb.invoke(false, -1, null, null)
                    }
                }
            }
        }
    }

    override fun reportGooglePayResult(
        payId: String?,
        purchase: LocalPurchase?,
        billingProduct: CommonOrderInfo,
        i: Int,
        payStatus: Int?,
        cb: (success: Boolean, code: Int, data: GoogleBillingPayResult?) -> Unit
    ) {
        if (!NetworkManager.instance.isInitialized) {
            cb.invoke(false, -1, null)
            return
        }
        var google_pay: String? = null
        // The JSON payload is built when any one of orderId, token or sku is non-empty; a null
        // purchase, or all three empty, leaves google_pay null in the request.
        if (!purchase?.orderId.isNullOrEmpty() || !purchase?.token.isNullOrEmpty() || !purchase?.sku.isNullOrEmpty()) {
            val data = UpResultRequestData().apply {
                google_pay_id = purchase?.orderId
                google_pay_token = purchase?.token
                google_pay_product_id = purchase?.sku
            }
            google_pay = JsonUtil.toJson(data)
        }
        // Map payStatus to the status value sent to the server
        val status = when (payStatus) {
            // For example, payStatus 0 is sent as 1 and 1 as 4, while null or any other value such
            // as 2 falls to the else branch and sends 3.
            0 -> 1
            1 -> 4
            else -> 3
        }
        scope.launch {
            // The server matches the result to the order by billingProduct.out_trade_no, while i
            // and payId are passed through unchanged.
            val response = NetworkManager.instance.createService(PayApiService::class.java)?.postGooglePayResult(billingProduct.out_trade_no, google_pay, i, payId, status)?.awaitResponse()
            withContext(Dispatchers.Main) {
                when {
                    response != null && response.isSuccess -> {
                        cb.invoke(true, 0, response.data)
                    }
                    response != null -> {
                        cb.invoke(false, response.code, null)
                    }
                    else -> {
                        cb.invoke(false, -1, null)
                    }
                }
            }
        }
    }

    override fun release() {
        try {
            // Cancelling also stops requests that are still running, so their callbacks are never
            // invoked, and launches made after this do not run.
            scope.cancel("released")
        } catch (e: Exception) {
            e.printStackTrace()
            GooglePayLog.logger.d(TAG, "release :: e = ${e.message}")
        }
    }


}
