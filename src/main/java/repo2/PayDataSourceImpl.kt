/*
 * Wraps the callback-based TallaLinServiceManager payment SDK in suspend functions that each
 * return one result. Both methods create a CompletableDeferred and register listeners with the
 * manager. They then suspend on await until a callback completes the deferred, or until the caller
 * is cancelled. getSkuList initializes the manager with the requested SKUs and forwards SDK events
 * to Analytics. pay builds a Google or custom product info depending on payMethod and turns the
 * SDK callbacks into ActionResult values.
 */
package repo2

import android.app.Activity
import analytics.Analytics
import app.callbacks.EventListener
import app.callbacks.PaymentCallback
import app.callbacks.ProductListener
import app.product.PurchaseLoggerProvider
import app.live.model.ActionResult
import app.live.model.ProductBean as ProductBean2
import app.live.model.SkuResult
import app.pay.TallaLinServiceManager
import app.core2.ActivityUtils
import com.obrovan.core.tallalin.common.bean.BasePayEnum
import com.obrovan.core.tallalin.common.bean.BaseProductInfo
import com.obrovan.core.tallalin.common.callback.TallaLinStatus
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.obrovan.core.tallalin.zalvelia.bean.ZalveLiaProductInfo
import com.obrovan.core.tallalin.googlepay.bean.GooglePayProductInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

class PayDataSourceImpl : PayDataSource {
    private val TAG = PayDataSourceImpl::class.java.simpleName

    /**
     * [getSkuList] 获取 sku 列表
     */
    override suspend fun getSkuList(
        skus: List<String>,
        subtitle: String
    ): SkuResult {
        // onProductsLoaded completes this, and the await at the end of the method suspends until
        // it does.
        val deferred = CompletableDeferred<SkuResult>()
        TallaLinServiceManager.initialize(
            ActivityUtils.getAppContext(),
            object : ProductListener {
                override fun <T : BaseProductInfo?> onProductsLoaded(
                    success: Boolean,
                    productMaps: Map<String, T>?
                ) {
                    PurchaseLoggerProvider.logger.verbose(
                        TAG,
                        "getSkuList :: success = $success, skus = ${productMaps?.keys?.joinToString()}"
                    )
                    // Keeps only Google Pay entries and maps each product id to its price. A null
                    // id or price becomes an empty string, and a repeated id keeps the last price.
                    val result = productMaps?.values
                        ?.filterIsInstance<GooglePayProductInfo>()
                        ?.associate { it.productId.orEmpty() to it.googlePrice.orEmpty() }
                        ?: emptyMap()
                    // A failed load gives Idle and drops the map, even if some products arrived.
                    if (success) {
                        deferred.complete(SkuResult.Loaded(result))
                    } else {
                        deferred.complete(SkuResult.Idle)
                    }
                }

            }) {
            // Sets up the manager with the requested SKUs. this.subtitle is needed because the
            // parameter of the same name would otherwise shadow the receiver's property.
            visible = false
            items = skus
            title = "gold_coin_page"
            this.subtitle = subtitle
        }
        TallaLinServiceManager.setLogCallBack(object : EventListener {
            override fun onEvent(event: String, params: Map<String, String>) {
                super.onEvent(event, params)
                // Params are joined without URL encoding, e.g. event "buy" with {a=1, b=2} gives
                // "obrovan/buy?a=1&b=2"; empty params leave a trailing "?".
                val queryParameter = params.entries.joinToString(separator = "&") { "${it.key}=${it.value}" }
                // When Analytics.uploader is null the event is dropped. sdk_type is paytest in the
                // test environment and pay otherwise.
                Analytics.uploader?.uploadAsync(
                    "jalralio-mobile",
                    "jalralio-mid-apm-event",
                    mutableMapOf(
                        "event" to "obrovan/${event}?${queryParameter}",
                        "sdk_type" to if (ActivityUtils.isTestEnvironment()) "paytest" else "pay",
                    ),
                    emptyMap(),
                    emptyMap(),
                    null
                )
            }
        })
        return deferred.await()
    }

    /**
     * [pay] 开始支付
     */
    override suspend fun pay(
        activity: Activity,
        configMethod: String,
        payMethod: String,
        product: ProductBean2
    ): ActionResult =
        coroutineScope {
            // Only the first complete call counts, because CompletableDeferred ignores later ones.
            // So once PAY_PENDING has arrived, a later PAY_SUCCESS does not change the result.
            val deferred = CompletableDeferred<ActionResult>()
            // Declared without initializers and assigned exactly once in each branch below.
            val basePayEnum: BasePayEnum
            val basePayInfo: BaseProductInfo
            // The match is case-sensitive: only the exact string google_pay takes the Google
            // route. Anything else, for example GOOGLE_PAY, goes through CUSTOM together with
            // configMethod.
            if (payMethod == "google_pay") {
                basePayEnum = BasePayEnum.GOOGLE
                basePayInfo = GooglePayProductInfo()
                (basePayInfo as GooglePayProductInfo).googlePrice = product.price
                basePayInfo.productId = product.id
            } else {
                basePayEnum = BasePayEnum.CUSTOM
                basePayInfo = ZalveLiaProductInfo()
                basePayInfo.productId = product.id
                (basePayInfo as ZalveLiaProductInfo).config_method = configMethod
                basePayInfo.setPayMethod(payMethod)
            }
            TallaLinServiceManager.pay(
                activity,
                basePayEnum,
                basePayInfo,
                object : PaymentCallback {
                    // Only logs here; the deferred stays open until a finish, cancel or fail
                    // callback arrives.
                    override fun onPayCreated(tallaLinBean: TallaLinBean) {
                        // 等待支付状态回调
                        PurchaseLoggerProvider.logger.info(TAG, "onPaySuccess :: bean = $tallaLinBean")
                    }

                    /**
                     * [status] 支付状态包括：
                     * [TallaLinStatus.PAY_PENDING] 处理中
                     * [TallaLinStatus.PAY_SUCCESS] 支付成功
                     * [TallaLinStatus.PAY_INIT] 初始化状态
                     */
                    override fun onPayFinished(tallaLinBean: TallaLinBean, status: TallaLinStatus) {
                        super.onPayFinished(tallaLinBean, status)
                        PurchaseLoggerProvider.logger.verbose(
                            TAG,
                            "onPayStatus :: bean = $tallaLinBean, status = ${status.name}"
                        )
                        // Any status not listed leaves the deferred open, so pay keeps waiting for
                        // a further callback.
                        when (status) {
                            TallaLinStatus.PAY_PENDING -> {
                                deferred.complete(ActionResult.Toggled(true))
                            }

                            TallaLinStatus.PAY_SUCCESS -> {
                                deferred.complete(ActionResult.Toggled(false))
                            }

                            TallaLinStatus.PAY_INIT -> {
                                deferred.complete(ActionResult.Idle)
                            }

                            else -> {}
                        }
                    }

                    // Completes with an Error carrying tallaLinBean.msg, or an empty message when
                    // msg is null; errorMsg is only logged.
                    override fun onPayCancelled(tallaLinBean: TallaLinBean) {
                        PurchaseLoggerProvider.logger.error(
                            TAG,
                            "onPayFailed :: bean = $tallaLinBean, error = ${tallaLinBean.errorMsg}"
                        )
                        deferred.complete(
                            ActionResult.Error(
                                message = tallaLinBean.msg.orEmpty()
                            )
                        )
                    }

                    // Completes with Idle, the same result as PAY_INIT, so the result alone does
                    // not tell these two cases apart.
                    override fun onPayFailed(tallaLinBean: TallaLinBean) {
                        PurchaseLoggerProvider.logger.debug(TAG, "onPayCancel :: bean = $tallaLinBean")
                        deferred.complete(
                            ActionResult.Idle
                        )
                    }
                }
            )
            // Suspends inside coroutineScope until a callback completes the deferred; cancelling
            // the caller cancels this wait.
            deferred.await()
        }
}
