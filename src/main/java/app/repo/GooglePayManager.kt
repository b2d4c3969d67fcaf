/*
 * Wraps a callback-based billing service in suspend functions. querySkuList loads products through
 * TallaLinServiceManager, caches the raw GooglePayProductInfo objects in productsFlow and returns
 * them as SubscriptionProduct lists. startPurchase looks up a cached product by id, copies it with
 * the chosen plan and pays with that copy. Each suspend call creates a CompletableDeferred that a
 * listener callback completes and then awaits it, so startPurchase can only find products that an
 * earlier querySkuList stored.
 */
package app.repo

import android.app.Activity
import app.analytics.Analytics
import app.billing.BasePlan
import app.billing.SubscriptionProduct
import app.callbacks.EventListener
import app.callbacks.PaymentCallback
import app.callbacks.ProductListener
import app.core2.ActivityUtils
import app.live.model.ActionResult
import app.pay.TallaLinServiceManager
import app.product.PurchaseLoggerProvider
import com.obrovan.core.tallalin.common.bean.BaseProductInfo
import com.obrovan.core.tallalin.common.bean.BasePayEnum
import com.obrovan.core.tallalin.common.callback.TallaLinStatus
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.obrovan.core.tallalin.googlepay.bean.GooglePayProductInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class GooglePayManager {

    private val tag = GooglePayManager::class.java.simpleName

    /**
     * Holds the products from the latest load and is empty until the first one. Each querySkuList
     * callback replaces it whole, even after a failed load.
     */
    private val productsFlow = MutableStateFlow<List<GooglePayProductInfo>>(emptyList())

    suspend fun startPurchase(activity: Activity, productId: String,
                      planId: String): ActionResult {
        val result = CompletableDeferred<ActionResult>()
        // Matches on productId only; if several cached entries share an id, the first one wins.
        val productInfo = productsFlow.value.find { it.productId == productId }
        val subProductInfo = productInfo?.let {
            // A fresh object carries the requested planId, so the cached product is left
            // unchanged; toList gives the copy its own plan list.
            GooglePayProductInfo().apply {
                this.productId = it.productId
                payMethod = it.payMethod
                this.planId = planId
                subscriptionPlans = it.subscriptionPlans.toList()
                googlePrice = it.googlePrice
                googlePriceAmountMicros = it.googlePriceAmountMicros
                googlePriceCurrencyCode = it.googlePriceCurrencyCode
            }
        }
        // Payment starts only when the product id was found in the cache.
        subProductInfo?.also {
            TallaLinServiceManager.pay(activity, BasePayEnum.GOOGLE, it,
                object: PaymentCallback {
                    override fun onPayCreated(bean: TallaLinBean) {
                        PurchaseLoggerProvider.logger.i(tag,
                            "onPaySuccess :: bean = $bean")
                    }

                    override fun onPayCancelled(bean: TallaLinBean) {
                        val errorMsg = bean.errorMsg
                        PurchaseLoggerProvider.logger.e(tag,
                            "onPayFailed :: bean = $bean, error = $errorMsg")
                        // Completes with an Error holding bean.msg, or an empty message when msg
                        // is null.
                        result.complete(ActionResult.Error(bean.msg ?: ""))
                    }

                    override fun onPayFailed(bean: TallaLinBean) {
                        PurchaseLoggerProvider.logger.d(tag, "onPayCancel :: bean = $bean")
                        // Completes with Idle, the same value that PAY_INIT produces.
                        result.complete(ActionResult.Idle)
                    }

                    override fun onPayFinished(bean: TallaLinBean, status: TallaLinStatus) {
                        super.onPayFinished(bean, status)
                        val name = status.name
                        PurchaseLoggerProvider.logger.v(tag,
                            "onPayStatus :: bean = $bean, status = $name")
                        // Only the first complete on a CompletableDeferred takes effect, so
                        // whichever callback reports first decides the result and later ones are
                        // ignored. PAY_SUCCESS gives Toggled(false) and PAY_PENDING gives
                        // Toggled(true). Any other status leaves the result pending.
                        when(status) {
                            TallaLinStatus.PAY_INIT -> result.complete(ActionResult.Idle)
                            TallaLinStatus.PAY_SUCCESS -> {
                                result.complete(ActionResult.Toggled(false))
                            }
                            TallaLinStatus.PAY_PENDING -> result.complete(ActionResult.Toggled(true))
                            else -> {}
                        }
                    }
                })
        }
        // Suspends until one of the payment callbacks completes the deferred.
        return result.await()
    }

    fun disconnect() {
        TallaLinServiceManager.release2()
    }

    suspend fun querySkuList(list: List<String>, pageName: String,
                             source: JSONObject): List<SubscriptionProduct> {
        val result = CompletableDeferred<List<SubscriptionProduct>>()
        // Initializing the service with the app context starts the product load. The listener
        // receives the outcome, and the trailing block fills in the request: the ids as items,
        // pageName as title and the source JSON text as subtitle.
        TallaLinServiceManager.initialize(ActivityUtils.getAppContext(), object: ProductListener {
            override fun <T : BaseProductInfo?> onProductsLoaded(success: Boolean, productMap: Map<String, T>?) {
                val skus = productMap?.keys?.joinToString()
                PurchaseLoggerProvider.logger.v(tag,
                    "getSkuList :: success = $success, skus = $skus")
                // The cache is set before the list is returned, so startPurchase finds these products.
                productsFlow.value = productMap?.values?.mapNotNull {
                    it as? GooglePayProductInfo
                } ?: listOf()
                // Entries that are not GooglePayProductInfo are dropped, and a missing product id,
                // plan id or plan price becomes an empty string. Each subscription plan becomes a
                // BasePlan of its plan id and Google price.
                val items = productMap?.values?.mapNotNull { products ->
                    (products as? GooglePayProductInfo)?.let { product ->
                        SubscriptionProduct(
                            product.productId?:"",
                            product.subscriptionPlans.map { BasePlan(it.planId?:"", it.googlePrice?:"") }
                        )
                    }
                } ?: listOf()
                // On failure the caller gets an empty list, although the cache above was still
                // replaced with whatever the map held.
                if (success) {
                    result.complete(items)
                } else {
                    result.complete(listOf())
                }
            }
        }) {
            items = list
            title = pageName
            subtitle = source.toString()
            visible = true
        }
        // Each call installs a new ApmEventLogger.
        TallaLinServiceManager.setLogCallBack(ApmEventLogger())
        return result.await()
    }

    /**
     * Sends every service event to Analytics.uploader. Nothing is sent when the uploader is null.
     */
    class ApmEventLogger: EventListener {
        override fun onEvent(event: String, paramMap: Map<String, String>) {
            super.onEvent(event, paramMap)
            // Entries join as key=value pairs with "&"; {a=1, b=2} gives "a=1&b=2" and an event of
            // "obrovan/<event>?a=1&b=2". Keys and values are not URL-encoded.
            val logs = paramMap.entries.joinToString("&") { "${it.key}=${it.value}" }
            // sdk_type is "paytest" in the test environment and "pay" otherwise.
            Analytics.uploader?.uploadAsync("sample-mobile", "sample-mid-apm-event",
                mapOf("event" to "obrovan/$event?$logs",
                    "sdk_type" to if (ActivityUtils.isTestEnvironment()) "paytest" else "pay"),
                emptyMap(), emptyMap(), null) // 打点
        }
    }
}
