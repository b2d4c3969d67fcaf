package com.obrovan.core.tallalin.googlepay

import app.callbacks.EventListener
import app.callbacks.PaymentCallback
import app.callbacks.ProductListener
import live.facade.LiveRoomFacade
import android.app.Activity
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.tallalin.common.bean.BasePayEnum
import com.obrovan.core.tallalin.common.bean.BaseProductInfo
import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import com.obrovan.core.tallalin.common.callback.TallaLinError
import com.obrovan.core.tallalin.common.callback.TallaLinStatus
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.obrovan.core.tallalin.googlepay.bean.GoogleBillingPayResult
import com.obrovan.core.tallalin.googlepay.bean.GooglePayProductInfo
import com.obrovan.core.tallalin.googlepay.bean.GoogleSubscriptionPlan
import com.obrovan.core.tallalin.googlepay.bean.LocalPurchase
import app.googlepay.GooglePayLog
import app.flag.FlagHolder
import app.share2.ShareInfo
import app.concurrent.ThreadUtils
import tallalin.googlepay.repository.GooglePayController
import tallalin.googlepay.repository.PayRepository
import pay.googleplay.GooglePayUtils
import retry.PayRetryManager as PayResultNotifier
import org.json.JSONObject
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStandIn
import com.android.billingclient.api.BillingClientStateListener as e_2
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.PendingPurchasesParams as i_2
import com.android.billingclient.api.QueryProductDetailsParams as n_2

/**
 * 谷歌支付
 */
internal class GooglePayService: LiveRoomFacade {
    companion object {
        internal val TAG: String = GooglePayService::class.java.simpleName
    }
    /**
     * Receives the user-facing outcome of the purchase started by the latest startPay; each call
     * replaces it and release clears it.
     */
    private var payCallback: PaymentCallback? = null
    /**
     * Receives the product price map from querySkuList; initPay sets it.
     */
    private var initCallback: ProductListener? = null
    /**
     * Receives named events with string maps from nearly every step; initialize and setListener
     * set it and release clears it.
     */
    private var exCallback: EventListener? = null
    /**
     * Null until initialize or initPay builds it, and again after release; every use goes through
     * ?., so calls made meanwhile do nothing or report not ready.
     */
    private var billingClient: BillingClient? = null

    /**
     * True from the moment startPay creates an order until a terminal outcome or release. startPay
     * uses it to spot a second tap, and onResume skips the purchase restore while it is set.
     */
    internal var inBilling: Boolean = false
    /**
     * Set by the connection callbacks; only onResume reads it.
     */
    private var googleBillingReady = false
    /**
     * Counts querySkuList calls made while billing was not ready; at 5 it logs a limit event once,
     * then blocks further queries until release resets it.
     */
    private var skuQueryCount = 0
    /**
     * Scene label sent with product-list events and passed to createOrder; initPay sets it from
     * config.title, defaulting to "default".
     */
    var scene: String? = null
    /**
     * The order of the payment in progress; handlePurchase and onPurchasesUpdated match purchases
     * to it by trade number. startGooglePay sets it and release clears it.
     */
    private var orderInfo: CommonOrderInfo? = null
    /**
     * Product ids from initPay, queried again after a (re)connection that is not restoring
     * purchases.
     */
    private var skuIds: List<String>? = null
    /**
     * Copy of the restoreInPaying flag of the latest startConnect; when true, a restore query that
     * finds nothing purchased releases the service.
     */
    private var needRelease = false
    /**
     * 当前选中的商品信息
     */
    private var selectedProduct: GooglePayProductInfo? = null
    private var configKey: String? = null
    /**
     * Selects the "subs" or "inapp" product type for every product query, and plan-based pricing
     * in startPay.
     */
    private var isSubscription = false

    /**
     * Latest product details by id, cleared and refilled on each successful query; startPay prices
     * a one-time product only when its id is found here.
     */
    private val skuDetails: MutableMap<String, GooglePayProductInfo> by lazy { mutableMapOf<String, GooglePayProductInfo>() }
    /**
     * Time of the last startPay that was accepted or throttled, for the 500 ms throttle.
     */
    private var lastPayTime: Long = 0
    /**
     * 内部实现
     */
    private val callbackHelper: GooglePayController? by lazy(PayStateFactory)

    /**
     * Bound to the main looper; here only message 10011 is removed, on a successful current
     * consume and on release.
     */
    private val handler = TimeoutHandler(
        this,
        Looper.getMainLooper()
    )
    private var restoreRetryCount = 1

    /**
     * Attempt counter for consume failures other than -1: value 1 is the first try, values 1 and 2
     * retry, and 3 gives up and resets to 1, so a purchase gets at most three consume calls on
     * that path.
     */
    private var consumeRetryCount = 1

    /**
     * Reports of the current order's purchase to the server (google_pay_result, then its consume) not yet ended; a
     * release() asked meanwhile ([releaseAsked]) waits for them, so a paid order is still confirmed.
     */
    private var verifying = 0
    /**
     * Set by release() while verifying is above zero; verified() then calls release() once
     * verifying drops to zero.
     */
    private var releaseAsked = false

    /**
     * Attempt counter for product queries: a failure at 1 or 2 retries, a failure at 3 reports and
     * resets to 1, and a success also resets it to 1.
     */
    private var skuRetryCount = 1

    /**
     * Builds a client whose purchase listener ignores updates and connects with restore on, so it
     * only settles purchases found by the restore query and releases when that query finds nothing
     * purchased. It returns at once while FlagHolder.enabled is true, which startPay sets for the
     * length of a payment. A null context leaves billingClient null, so the connection attempt
     * does nothing.
     */
    fun initialize(context: Context?, tallaLinExCallBack: EventListener?) {
        if (FlagHolder.enabled) return
        this.exCallback = tallaLinExCallBack
        billingClient = if(context != null) {
            BillingClientStandIn.newStandInBuilder(context).setListener { _, _ ->
                // onPurchasesUpdated 可以直接忽略掉
            }.enablePendingPurchases(i_2.newBuilder().enableOneTimeProducts().build()).build()
        } else {
            null
        }
        startConnect(true)
    }

    /**
     * Also forwards the listener to the controller, so the controller's events reach the same
     * receiver.
     */
    override fun setListener(tallaLinExCallBack: EventListener) {
        this.exCallback = tallaLinExCallBack
        callbackHelper?.setPayListener(tallaLinExCallBack)
    }


    /**
     * Connects the client; on success it either restores unsettled purchases (restoreInPaying) or
     * loads the product list. A disconnect or a failed setup triggers one reconnect through
     * retryBilling, and a successful reconnect takes the same two paths. The restore flag is kept
     * in needRelease so onQueryPurchasesResult knows whether to release when nothing is found.
     */
    private fun startConnect(restoreInPaying: Boolean) {
        needRelease = restoreInPaying
        try {
            billingClient?.startConnection(object: e_2 {
                // 连接断开
                override fun onBillingServiceDisconnected() {
                    GooglePayLog.logger.d(TAG, "startConnect :: onBillingServiceDisconnected")
                    googleBillingReady = false
                    retryBilling("startConnect", 0) { isSuccess ->
                        googleBillingReady = isSuccess
                        if (isSuccess) {
                            // Unlike the setup path, this runs the query even for an empty list,
                            // which querySkuList drops after its readiness check.
                            if (restoreInPaying) queryInAppPurchases() else skuIds?.let { querySkuList(it) }
                        }
                    }
                }

                // 连接完成
                override fun onBillingSetupFinished(result: BillingResult) {
                    // Code 0 is BillingResponseCode.OK.
                    if (result.responseCode == 0) {
                        GooglePayLog.logger.d(TAG, "startConnect :: onBillingSetupFinished success")
                        googleBillingReady = true
                        if (restoreInPaying) {
                            queryInAppPurchases()
                        } else {
                            val list = skuIds
                            // Skips the query when initPay supplied no ids.
                            if (!list.isNullOrEmpty()) {
                                querySkuList(list)
                            }
                        }
                    } else {
                        GooglePayLog.logger.d(TAG, "startConnect :: onBillingSetupFinished error result = ${result.responseCode}")
                        googleBillingReady = false
                        retryBilling("startConnect", result.responseCode) { isSuccess ->
                            googleBillingReady = isSuccess
                            if (isSuccess) {
                                if (restoreInPaying) queryInAppPurchases() else skuIds?.let { querySkuList(it) }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Emits a billing_sdk_retry event with the caller's type and code, then starts a new
     * connection whose listener is handed retryCallback. With no client nothing is started and
     * retryCallback is not called.
     */
    private fun retryBilling(
        type: String?,
        resultCode: Int?,
        retryCallback: ((Boolean) -> Unit)
    ) {
        try {
            // toString() turns a null type or code into the text "null".
            exCallback?.onEvent("billing_sdk_retry", mapOf(
                "type" to type.toString(),
                "code" to resultCode.toString()
            ))
            billingClient?.startConnection(BillingSetupRetryListener(retryCallback))
        } catch (e: Exception) {
            e.message?.let { msg ->
                GooglePayLog.logger.e(TAG, msg)
            }
        }
    }

    /**
     * Runs only when the client is ready, and checks readiness without emitting the
     * google_pay_support event. It asks for one-time ("inapp") purchases only, so this path never
     * restores subscription purchases.
     */
    private fun queryInAppPurchases() {
        if (isBillingReady(false)) {
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build()
            ) { result, purchasesResult ->
                this.onQueryPurchasesResult(result, purchasesResult)
            }
        }
    }

    private fun onQueryPurchasesResult(billingResult: BillingResult, purchasesResult: List<Purchase>) {
        // joinToString uses ", ", so purchases in states 1 and 2 give "1, 2"; an empty list is
        // sent as "empty".
        val productList = purchasesResult.joinToString { purchase -> purchase.purchaseState.toString() }
        exCallback?.onEvent("checkout_pay_query_history", mapOf(
            "code" to billingResult.responseCode.toString(),
            "purchasesState" to productList.ifEmpty { "empty" }
        ))

        // Settles only when the query succeeded and GooglePayUtils.hasPurchased accepts the list;
        // otherwise, if this connection was started with restore on, the service releases itself.
        if (billingResult.responseCode == 0 &&
                purchasesResult.isNotEmpty() &&
                GooglePayUtils.hasPurchased(purchasesResult)) {//谷歌支付回调丢失后如果用户下次再次打开app内处理
            // Passes the whole list, so handlePurchase splits it into current and history
            // purchases by account id.
            handlePurchase(TallaLinStatus.PAY_SUCCESS.name, billingResult.responseCode, purchasesResult, false)
        } else if (needRelease) {
            GooglePayLog.logger.d(TAG, "queryPurchasesAsync ::  release ")
            release()
        }
    }

    /**
     * Loads prices for the given ids: on success it fills skuDetails and calls initCallback with
     * true. On failure it retries up to twice by calling itself, then reports false together with
     * whatever skuDetails still holds from the last success. A client that is not ready reports
     * false at once and advances skuQueryCount.
     */
    private fun querySkuList(skuIds: List<String>) {
        // Example: after five not-ready calls skuQueryCount is 5; the sixth call logs
        // google_count_limit and moves it to 6, and every later call returns here silently until
        // release sets it to 0.
        if (skuQueryCount >= 5) {
            if (skuQueryCount == 5) {
                skuQueryCount++
                val json = JSONObject()
                json.put("status", "fail")
                json.put("scene", scene ?: "")
                json.put("error_msg", "google_count_limit")
                callbackHelper?.logPayEvent("getSkuList", json.toString())
            }
            return
        }
        if (isBillingReady()) {
            GooglePayLog.logger.v(TAG, "getSkuList :: isSub = $isSubscription, list = ${skuIds.joinToString()}")
            // Checked after isBillingReady, so an empty list still emits the google_pay_support
            // event.
            if (skuIds.isEmpty()) return
            val list = mutableListOf<n_2.Product>()
            for (sku in skuIds) {
                // Every product in the batch gets the same type, taken from isSubscription.
                val product = n_2.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(if(isSubscription) "subs" else "inapp")
                    .build()
                list.add(product)
            }

            val params = n_2.newBuilder().setProductList(list).build()
            billingClient?.queryProductDetailsAsync(params) { result, productDetails ->
                if (result.responseCode == 0 && productDetails.productDetailsList.isNotEmpty()) {

                    GooglePayLog.logger.v(TAG, "getSkuList :: from GooglePlayStore = ${productDetails.productDetailsList.joinToString {
                        it.productId
                    }}")
                    skuRetryCount = 1
                    // Cleared only on success, so a failure reports the map left by the previous
                    // successful query.
                    skuDetails.clear()
                    productDetails.productDetailsList.forEach {
                        // Products of the other type, or without offer details, are left out of
                        // the map.
                        if(it.productType == "inapp" && it.oneTimePurchaseOfferDetails != null) {
                            val googleProductInfo = GooglePayProductInfo()
                            googleProductInfo.productId = it.productId
                            googleProductInfo.googlePrice = it.oneTimePurchaseOfferDetails?.formattedPrice
                            // priceAmountMicros is the price times 1,000,000; for example, 0.99
                            // becomes 990000.
                            googleProductInfo.googlePriceAmountMicros = it.oneTimePurchaseOfferDetails?.priceAmountMicros
                            googleProductInfo.googlePriceCurrencyCode = it.oneTimePurchaseOfferDetails?.priceCurrencyCode
                            skuDetails[it.productId] = googleProductInfo
                        } else if(it.productType == "subs" && it.subscriptionOfferDetails != null) {
                            val googleProductInfo = GooglePayProductInfo()
                            googleProductInfo.productId = it.productId
                            googleProductInfo.googlePrice = it.oneTimePurchaseOfferDetails?.formattedPrice
                            googleProductInfo.googlePriceAmountMicros = it.oneTimePurchaseOfferDetails?.priceAmountMicros
                            googleProductInfo.googlePriceCurrencyCode = it.oneTimePurchaseOfferDetails?.priceCurrencyCode
                            // One plan per base-plan offer, priced from its first pricing phase; a
                            // plan with no phases gets an empty price string and a null amount and
                            // currency.
                            googleProductInfo.subscriptionPlans = it.subscriptionOfferDetails?.map {plan ->
                                GoogleSubscriptionPlan(
                                    planId = plan.basePlanId,
                                    googlePrice = plan.pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice ?: "",
                                    googlePriceAmountMicros = plan.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros,
                                    googlePriceCurrencyCode = plan.pricingPhases.pricingPhaseList.firstOrNull()?.priceCurrencyCode
                                )
                            } ?: emptyList()
                            skuDetails[it.productId] = googleProductInfo
                        }
                    }
                    GooglePayLog.logger.d(TAG, "getSkuList :: skuDetails = $skuDetails")
                    initCallback?.onProductsLoaded(true, skuDetails)
                    val json = JSONObject()
                    json.put("status", "success")
                    json.put("scene", scene ?: "")
                    json.put("error_msg", "success")
                    callbackHelper?.logPayEvent("getSkuList", json.toString())
                    exCallback?.onEvent("getSkuList", mapOf("status" to "success", "scene" to (scene ?: "")))
                } else {
                    GooglePayLog.logger.e(TAG, "getSkuList :: code = ${result.responseCode}, message = ${result.debugMessage}, retryCountGetSkuList = $skuRetryCount")
                    // Example: a failure with skuRetryCount 1 sends retry_count 1, moves the count
                    // to 2 and queries again; a second failure sends 2 and moves it to 3; a third
                    // failure takes the else branch, reports false and resets it to 1.
                    if(skuRetryCount <= 2) {
                        val code = result.responseCode
                        exCallback?.onEvent("billing_sdk_retry", mapOf(
                            "type" to "getSkuList",
                            "code" to code.toString(),
                            "retry_count" to skuRetryCount.toString()
                        ))
                        // The recursive call passes through the skuQueryCount and readiness checks
                        // again, so a client that has dropped its connection ends in the not-ready
                        // branch.
                        skuRetryCount++
                        querySkuList(skuIds)
                    } else {
                        skuRetryCount = 1
                        initCallback?.onProductsLoaded(false, skuDetails)
                        val json = JSONObject()
                        json.put("status", "fail")
                        json.put("scene", scene ?: "")
                        json.put("error_code", result.responseCode.toString())
                        json.put(
                            "error_msg",
                            if (result.responseCode == 0) "google_sku_list_is_empty" else "google_interface_error"
                        )
                        callbackHelper?.logPayEvent("getSkuList", json.toString())
                        exCallback?.onEvent("getSkuList", mapOf(
                            "status" to "fail",
                            "scene" to (scene ?: ""),
                            "error_code" to result.responseCode.toString(),
                            "error_msg" to if (result.responseCode == 0) "google_sku_list_is_empty" else "google_interface_error"))
                    }
                }
            }
        } else {
            // Only this branch advances skuQueryCount.
            skuQueryCount++
            skuRetryCount = 1
            initCallback?.onProductsLoaded(false, skuDetails)
            val json = JSONObject()
            json.put("status", "fail")
            json.put("scene", scene ?: "")
            json.put("error_msg", "google_not_support")
            callbackHelper?.logPayEvent("getSkuList", json.toString())
            // The error text tells a missing client apart from one that exists but is not
            // connected.
            exCallback?.onEvent("getSkuList", mapOf(
                "status" to "fail",
                "scene" to (scene ?: ""),
                "error_msg" to if(billingClient == null) "google_billing_is_null" else "google_not_support")
            )
        }
    }

    /**
     * Emits a pay_order_info event, then reports the purchase to the server through checkPurchase,
     * with payScene 0 for CURRENT and 1 otherwise. An accepted report goes on to consumeSku, and a
     * refused one ends at once through verified. For CURRENT, verifying is raised here and lowered
     * by verified when the path that follows ends.
     */
    private fun notifyPayResult(
        exMessage: String?,
        errorCode: Int,
        purchase: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        scene: ConsumeScene?,
        autoConfirm: Boolean
    ) {
        exCallback?.onEvent("pay_order_info", mapOf(
            "pay_succeed_scene" to (scene?.toString() ?: ""),
            "pay_failed_reason_code" to errorCode.toString(),
            "pay_reason" to (exMessage ?: ""),
            "order_number" to (orderInfo.getOut_trade_no() ?: ""),
            "Google_order_number" to (purchase?.orderId ?: ""),
            "product_id" to (orderInfo.getProduct_id() ?: ""),
            "price" to (orderInfo.getPrice() ?: "")
        ))
        // Raised before the server call starts, so the count already covers the network round
        // trip.
        if (scene == ConsumeScene.CURRENT) verifying++
        checkPurchase(
            exMessage,
            purchase,
            orderInfo,
            if (scene == ConsumeScene.CURRENT) 0 else 1,
            errorCode
        ) { isSuccess, _, _ ->
            if (isSuccess) {
                consumeSku(purchase, orderInfo, scene)
            } else {
                verified(scene)
            }
        }
    }

    /**
     * Delegates to the controller; when callbackHelper is null the callback never runs.
     */
    fun createOrder(
        productId: String?,
        price: String?,
        priceMicros: Long?,
        priceCurrencyCode: String?,
        scene: String?,
        configKey: String?,
        callback: (Boolean, Int, CommonOrderInfo?, String?) -> Unit
    ) {
        callbackHelper?.createOrder(productId, price, priceMicros, priceCurrencyCode, scene, configKey, callback)
    }

    /**
     * Asks the controller to verify the consumed order by its Google order id; in
     * notifyConsumeResult, this callback is what ends a CURRENT report.
     */
    fun onOrderConsumed(orderId: String, callback: (Boolean) -> Unit) {
        callbackHelper?.verifyOrder(orderId, callback)
    }

    fun checkPurchase(
        type: String?,
        purchase: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        payScene: Int,
        code: Int?,
        callback: (Boolean, Int, GoogleBillingPayResult?) -> Unit
    ) {
        // The Boolean passed to callback decides, in notifyPayResult, between consuming and ending
        // the report.
        callbackHelper?.reportGooglePayResult(type, purchase, orderInfo, payScene, code, callback)
    }

    /**
     * Starts a purchase: it throttles repeated taps, reports any order still in billing as
     * cancelled, takes the price from the plan or from skuDetails, creates a server order and then
     * launches billing through startGooglePay. inBilling and FlagHolder are set before
     * createOrder, and every refusal path here clears them.
     */
    override fun <T : BaseProductInfo> startPay(
        activity: Activity,
        productInfo: T?,
        callback: PaymentCallback?
    ) {
        //500ms 内重复拉起时忽略本次请求，并重新计时
        if(System.currentTimeMillis() - lastPayTime <= 500 && inBilling) {
            // Example: after an accepted call at t=1000 ms, a tap at 1400 while inBilling is set
            // is dropped and moves the clock to 1400, so a tap at 1800 is dropped too; a tap at
            // 2000 goes on to the next check.
            lastPayTime = System.currentTimeMillis()
            GooglePayLog.logger.w(TAG, "pay :: start_google_billing_too_fast")
            exCallback?.onEvent("start_google_billing_too_fast", mapOf(
                "product_id" to (productInfo?.productId ?: "")
            ))
            return
        }

        // A call more than 500 ms after the last one, while billing is still running, reports the
        // previous order to the server as PAY_CANCEL_NOT_CALLBACK with code -100 and then starts a
        // new payment anyway; with no stored orderInfo nothing is reported.
        if(inBilling) {
            GooglePayLog.logger.w(TAG, "pay :: isInBilling")
            orderInfo?.let { order ->
                callbackHelper?.reportGooglePayResult(
                    "PAY_CANCEL_NOT_CALLBACK",
                    null,
                    order,
                    0,
                    -100,
                    PurchaseResultCallback
                )
                exCallback?.onEvent("start_google_billing_in_billing", mapOf(
                    "product_id" to (productInfo?.productId ?: ""),
                    "old_order_id" to (order.getOut_trade_no() ?: "")
                ))
            }
        }

        lastPayTime = System.currentTimeMillis()

        payCallback = callback
        // Any product type other than GooglePayProductInfo gives null here, so productId becomes
        // empty and the first branch below cancels with PRODUCT_ID_IS_NULL.
        selectedProduct = productInfo as? GooglePayProductInfo
        exCallback?.onEvent("start_google_billing", mapOf(
            "product_id" to (productInfo?.productId ?: ""),
            "google_version" to GooglePayUtils.getVendingVersion(activity)
        ))
        val productId = selectedProduct?.productId.orEmpty()
        val plan = if(isSubscription)
            // The plan is matched by the planId the caller set on the product; with no match plan
            // stays null and the else branch prices the product.
            selectedProduct?.subscriptionPlans?.firstOrNull { it.planId == selectedProduct?.planId }
        else
            null

        var price: String? = null
        var priceMicros: Long? = null
        var priceCurrencyCode: String? = null

        when {
            // When skuDetails does not know the product, the payment is refused only if the id is
            // empty or the caller's googlePrice is an empty string; a null or non-empty
            // googlePrice continues with all three price values null.
            productId.isEmpty() || skuDetails.isEmpty() || !skuDetails.containsKey(productId) -> {
                if (productId.isEmpty() || selectedProduct?.googlePrice?.isEmpty() == true) {
                    GooglePayLog.logger.e(TAG, "pay :: no sku info")
                    val bean = TallaLinBean()
                    bean.payType = BasePayEnum.GOOGLE.name
                    if (productId.isEmpty()) {
                        bean.errorMsg = TallaLinError.PAY_INIT_ERROR.name + "_ERROR_PRODUCT_ID_IS_NULL"
                    } else {
                        bean.errorMsg = TallaLinError.PAY_INIT_ERROR.name + "_ERROR_PRICE_IS_NULL"
                    }
                    payCallback?.onPayCancelled(bean)
                    callbackHelper?.logPayEvent("GooglePayFail", JsonUtil.toJson(bean))
                    inBilling = false
                    FlagHolder.disable()
                    return
                }
            }
            isSubscription && plan != null -> {
                GooglePayLog.logger.v(TAG, "pay :: get plan = $plan")
                price = plan.googlePrice
                priceMicros = plan.googlePriceAmountMicros
                priceCurrencyCode = plan.googlePriceCurrencyCode
            }
            else -> {
                // A one-time price comes from skuDetails, not from the caller's object, and only
                // when the caller's googlePrice is non-empty.
                if (!selectedProduct?.googlePrice.isNullOrEmpty()) {
                    val sku = skuDetails[productId]
                    GooglePayLog.logger.v(TAG, "pay :: get sku = $sku")
                    price = sku?.googlePrice
                    priceMicros = sku?.googlePriceAmountMicros
                    priceCurrencyCode = sku?.googlePriceCurrencyCode
                }
            }
        }

        // Marks billing as running before the asynchronous order creation, so a tap during it hits
        // the throttle or the in-billing report.
        inBilling = true
        FlagHolder.enable()

        createOrder(
            productId,
            price,
            priceMicros,
            priceCurrencyCode,
            scene,
            configKey
        ) { isSuccess, payResult, orderBean, exMessage ->
            if (isSuccess) {
                GooglePayLog.logger.v(TAG, "pay :: billingPay success")
                // Builds the order locally from the product, plan and price chosen above, keeping
                // only the trade number from the server's order.
                val order = CommonOrderInfo()
                order.setProduct_id(productId)
                order.setPlan_id(plan?.planId)
                order.setOut_trade_no(orderBean?.getOut_trade_no() ?: "")
                order.setPrice(price)
                // A success without a trade number is treated as a failure, because handlePurchase
                // matches purchases to this order by comparing accountIdentifiers?.obfuscatedAccountId with
                // out_trade_no.
                if (orderBean == null || orderBean.getOut_trade_no() == null) {
                    val bean = TallaLinBean()
                    bean.payType = BasePayEnum.GOOGLE.name
                    bean.productId = productId
                    bean.errorMsg = TallaLinError.PAY_ORDER_ERROR.name + "_ORDER_ID_IS_NULL"
                    payCallback?.onPayCancelled(bean)
                    callbackHelper?.logPayEvent("GoogleFail", JsonUtil.toJson(bean))
                    inBilling = false
                    FlagHolder.disable()
                    return@createOrder
                }
                startGooglePay(activity, order)
            } else {
                GooglePayLog.logger.e(TAG, "pay :: billingPay failed")
                val bean = TallaLinBean()
                bean.payType = BasePayEnum.GOOGLE.name
                bean.productId = productId
                // For example, payResult 3 gives PAY_ORDER_ERROR_CODE_3.
                bean.errorMsg = TallaLinError.PAY_ORDER_ERROR.name + "_CODE_" + payResult
                bean.msg = exMessage
                payCallback?.onPayCancelled(bean)
                callbackHelper?.logPayEvent("GoogleFail", JsonUtil.toJson(bean))
                inBilling = false
                FlagHolder.disable()
            }
        }
    }

    private fun startGooglePay(activity: Activity, order: CommonOrderInfo?) {
        orderInfo = order
        if (isBillingReady()) {
            // The result is only logged.
            val isFeatureSupported = billingClient?.isFeatureSupported("fff")
            GooglePayLog.logger.d(TAG, "googlePay :: isFeatureSupported = ${isFeatureSupported?.responseCode}, isSubs = ${isSubscription}, productId = ${order?.getProduct_id()}, planId = ${order?.getPlan_id()}")
            val params = n_2.newBuilder().setProductList(listOf(n_2.Product.newBuilder().setProductId(orderInfo?.getProduct_id() ?: "").setProductType(if(isSubscription) "subs" else "inapp").build())).build()
            billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                GooglePayLog.logger.d(TAG, "googlePay :: queryProductDetailsAsync :: result = ${billingResult.toString()}, list = ${productDetailsList.productDetailsList.joinToString(transform = { it.toString() })}")

                ThreadUtils.runDelayed {
                    val detailsList = productDetailsList.productDetailsList
                    // A subscription needs the exact product id; the one-time query asked for a
                    // single id, so its first entry is taken.
                    val productDetails = if (isSubscription) {
                        detailsList.find { it.productId == order?.getProduct_id() }
                    } else {
                        detailsList.firstOrNull()
                    }
                    if (billingResult.responseCode == 0 && productDetails != null) {
                        val productDetailsToken: String? = if (isSubscription) {
                            // The offer token of the base plan whose id matches the order's plan
                            // id; with no match the token stays null and setOfferToken is skipped.
                            productDetails.subscriptionOfferDetails?.find { it.basePlanId == order?.getPlan_id() }?.offerToken
                        } else {
                            null
                        }
                        GooglePayLog.logger.v(TAG, "googlePay :: get productDetails: $productDetails ,productDetailsToken = $productDetailsToken")
                        val billingParams = BillingFlowParams.newBuilder()
                            .setObfuscatedAccountId(order?.out_trade_no ?: "")
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .apply {
                                            productDetailsToken?.let { setOfferToken(it) }
                                        }
                                        .build()
                                )
                            )
                            .build()
                        val result = billingClient?.launchBillingFlow(activity, billingParams)
                        // A failed launch is only logged here.
                        if (result?.responseCode != 0) {
                            GooglePayLog.logger.w(TAG, "googlePay :: billingResult: ${result.toString()}")
                        } else {
                            GooglePayLog.logger.d(TAG, "googlePay :: launch billing success")
                        }
                    } else {
                        GooglePayLog.logger.d(TAG, "googlePay :: Product not found, result = ${billingResult.responseCode}")
                        val bean = TallaLinBean()
                        bean.payType = BasePayEnum.GOOGLE.name
                        bean.productId = order?.getProduct_id()
                        bean.outTradeNo = order?.getOut_trade_no()
                        bean.errorMsg = TallaLinError.ERROR_GOOGLE_NULL.name
                        payCallback?.onPayCancelled(bean)
                        // With null purchases, handlePurchase reports the current order to the
                        // server with code -1 and no purchase.
                        handlePurchase(bean.errorMsg, -1, null, true)
                    }
                }
            }
        } else {
            GooglePayLog.logger.e(TAG, "googlePay :: not support google pay")
            val bean = TallaLinBean()
            bean.payType = BasePayEnum.GOOGLE.name
            bean.productId = orderInfo?.getProduct_id()
            bean.outTradeNo = orderInfo?.getOut_trade_no()
            bean.errorMsg = TallaLinError.PAY_NOT_SUPPORT_ERROR.name + "_CODE_0"
            payCallback?.onPayCancelled(bean)
            callbackHelper?.logPayEvent("GoogleFail", JsonUtil.toJson(bean))
            // Same report as in the product-not-found case; this path also clears inBilling and
            // FlagHolder.
            handlePurchase(bean.errorMsg, -1, null, true)
            inBilling = false
            FlagHolder.disable()
        }
    }

    /**
     * 100 ms after a resume, queries one-time purchases again so that a purchase whose update
     * callback was lost gets settled; it skips this while a payment is running or before billing
     * has connected.
     */
    override fun onResume() {
        ThreadUtils.runDelayed(100) {
            if(!inBilling && googleBillingReady) {
                queryInAppPurchases()
            }
        }
    }

    private fun handlePurchase(msg: String?, billingResult: Int, purchases: List<Purchase>?, premise:Boolean=false) {
        GooglePayLog.logger.d(TAG, "handlePurchase :: responseCode = $billingResult----purchases = $purchases")

        if (!purchases.isNullOrEmpty()) {
            for (purchase in purchases) {
                val purchasedData = LocalPurchase()
                purchasedData.orderId = purchase.orderId
                purchasedData.isAcknowledged = purchase.isAcknowledged
                purchasedData.state = GooglePayUtils.getPurchaseState(purchase)
                purchasedData.token = purchase.purchaseToken
                // Only the first product id of each purchase is kept.
                purchasedData.sku = purchase.products[0]

                val purchaseAccountId = purchase.accountIdentifiers?.obfuscatedAccountId
                val currentAccountId = orderInfo?.getOut_trade_no()
                // Example: current trade number "T1"; purchases with account ids "T1" and "T0"
                // give a CURRENT report for the stored order and a HISTORY report for a new order
                // built with trade number "T0".
                if (orderInfo != null && currentAccountId == purchaseAccountId) {
                    orderInfo?.let {
                        notifyPayResult(
                            exMessage = msg,
                            errorCode = billingResult,
                            purchase = purchasedData,
                            orderInfo = it,
                            scene = ConsumeScene.CURRENT,
                            autoConfirm = premise
                        )
                    }
                } else {
                    // This local order shadows the field and exists only for this report; it is
                    // not stored.
                    val orderInfo = CommonOrderInfo()
                    orderInfo.setProduct_id(purchase.products[0])
                    orderInfo.setOut_trade_no(purchaseAccountId)
                    notifyPayResult(
                        exMessage = msg,
                        errorCode = billingResult,
                        purchase = purchasedData,
                        orderInfo = orderInfo,
                        scene = ConsumeScene.HISTORY,
                        autoConfirm = premise
                    )
                }
            }
        } else {
            orderInfo?.let {
                notifyPayResult(
                    exMessage = msg,
                    errorCode = billingResult,
                    purchase = null,
                    orderInfo = it,
                    scene = ConsumeScene.CURRENT,
                    autoConfirm = premise
                )
            }
        }
    }

    /**
     * Handles Play's purchase updates for the client built in initPay. With code 0 and purchases,
     * each purchase of the current order, matched by account id, is logged by state and, when
     * purchased or pending, reported to payCallback and settled. Code 0 with no purchases, code 1
     * (user cancel) and any other code end the payment: they report to payCallback and the server
     * and clear inBilling and FlagHolder.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> {
                val bean = TallaLinBean()
                bean.payType = BasePayEnum.GOOGLE.name
                bean.productId = orderInfo?.getProduct_id()
                bean.outTradeNo = orderInfo?.getOut_trade_no()
                if (!purchases.isNullOrEmpty()) {
                    for (purchase in purchases) {
                        // Purchases of other orders are not reported to payCallback here.
                        if (purchase.accountIdentifiers?.obfuscatedAccountId == bean.outTradeNo) {
                            bean.orderId = purchase.orderId
                            // States follow Purchase.PurchaseState: 0 unspecified, 1 purchased, 2
                            // pending.
                            when (purchase.purchaseState) {
                                0 -> {
                                    bean.errorMsg = "GooglePayUnspecifiedState"
                                    callbackHelper?.logPayEvent("GooglePayUnspecifiedState", JsonUtil.toJson(bean))
                                }
                                1 -> {
                                    bean.errorMsg = "GooglePayPurchased"
                                    callbackHelper?.logPayEvent("GooglePayPurchased", JsonUtil.toJson(bean))
                                    payCallback?.onPayFinished(bean, TallaLinStatus.PAY_SUCCESS)
                                    // Hands over the full list, so handlePurchase also settles
                                    // purchases of other orders found in it.
                                    handlePurchase(TallaLinStatus.PAY_SUCCESS.name, billingResult.responseCode, purchases, true)
                                }
                                2 -> {
                                    bean.errorMsg = "GooglePayPending"
                                    callbackHelper?.logPayEvent("GooglePayPending", JsonUtil.toJson(bean))
                                    payCallback?.onPayFinished(bean, TallaLinStatus.PAY_PENDING)
                                    handlePurchase(TallaLinStatus.PAY_PENDING.name, billingResult.responseCode, purchases, true)
                                }
                            }
                        }
                    }
                } else {
                    // The label records whether a payment was running when the empty update
                    // arrived.
                    bean.errorMsg = if (inBilling) "GooglePayPurchasesIsNull" else "GooglePayPurchasesNotInBilling"
                    callbackHelper?.logPayEvent(
                        if (inBilling) "GooglePayPurchasesIsNull" else "GooglePayPurchasesNotInBilling",
                        JsonUtil.toJson(bean)
                    )
                    payCallback?.onPayCancelled(bean)
                    // Code -100 marks this case in the server report.
                    handlePurchase(bean.errorMsg, -100, null, true)
                    inBilling = false
                    FlagHolder.disable()
                }
            }
            1 -> {
                val bean = TallaLinBean()
                bean.payType = BasePayEnum.GOOGLE.name
                bean.productId = orderInfo?.getProduct_id()
                bean.outTradeNo = orderInfo?.getOut_trade_no()
                bean.errorMsg = "Success"
                payCallback?.onPayFailed(bean)
                // Reported to the server as PAY_CANCEL together with the response code.
                handlePurchase("PAY_CANCEL", billingResult.responseCode, purchases, true)
                callbackHelper?.logPayEvent("GooglePayCancel", JsonUtil.toJson(bean))
                inBilling = false
                FlagHolder.disable()
            }
            else -> {
                val bean = TallaLinBean()
                bean.payType = BasePayEnum.GOOGLE.name
                bean.productId = orderInfo?.getProduct_id()
                bean.outTradeNo = orderInfo?.getOut_trade_no()
                bean.errorMsg = TallaLinError.PAY_ERROR.name + "_CODE_" + billingResult.responseCode
                payCallback?.onPayCancelled(bean)
                callbackHelper?.logPayEvent("GooglePayFail", JsonUtil.toJson(bean))
                handlePurchase(bean.errorMsg, billingResult.responseCode, purchases, true)
                inBilling = false
                FlagHolder.disable()
            }
        }
    }

    /**
     * Consumes a purchased item so it can be bought again, and passes each attempt's result to
     * notifyConsumeResult. Code -1 (service disconnected) reconnects through retryBilling and
     * tries again; other failures retry through consumeRetryCount. Every path that gives up, and a
     * purchase that is not consumed, ends the report with verified.
     */
    private fun consumeSku(purchase: LocalPurchase?, orderInfo: CommonOrderInfo, scene: ConsumeScene?) {
        if (isBillingReady()) {
            GooglePayLog.logger.d(TAG, "consumeSku :: purchase = $purchase")
            // Pending or unspecified purchases, and a null purchase, are not consumed; the report
            // just ends.
            if(purchase != null && purchase.state == LocalPurchase.LocalPurchaseState.PURCHASED) {
                ThreadUtils.runDelayed {
                    val params =
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(
                                purchase.token ?: ""
                            ).build()
                    billingClient?.consumeAsync(params) { result, _ ->
                        GooglePayLog.logger.d(TAG, "consumeAsync :: result = ${result.responseCode} retryCountConsume = $consumeRetryCount")
                        // Called for every attempt, so each try emits a consume_result event.
                        notifyConsumeResult(result.responseCode, purchase, orderInfo, scene)
                        when(result.responseCode) {
                            0 -> consumeRetryCount = 1
                            -1 -> {
                                retryBilling("consumeAsync", result.responseCode) { isSuccess ->
                                    if (isSuccess) {
                                        consumeSku(purchase, orderInfo, scene)
                                    } else {
                                        verified(scene)
                                    }
                                }
                            }
                            else -> {
                                if(consumeRetryCount <= 2) {
                                    consumeRetryCount += 1
                                    consumeSku(purchase, orderInfo, scene)
                                } else {
                                    val bean = TallaLinBean()
                                    bean.payType = BasePayEnum.GOOGLE.name
                                    // The failure log uses the service's current order, not the
                                    // orderInfo parameter.
                                    bean.productId = this.orderInfo?.getProduct_id()
                                    bean.outTradeNo = this.orderInfo?.getOut_trade_no()
                                    bean.orderId = purchase.orderId
                                    bean.errorMsg = "GoogleConsumeFail" + result.responseCode
                                    callbackHelper?.logPayEvent("GoogleConsumeFail", JsonUtil.toJson(bean))
                                    consumeRetryCount = 1
                                    verified(scene)
                                }
                            }
                        }
                    }
                }
            } else {
                verified(scene)
            }
        } else {
            verified(scene)
        }
    }

    /** One report of the current order ended (a refusal, no consume, or the consume confirmed); a release asked meanwhile runs now. */
    private fun verified(scene: ConsumeScene?) {
        // Only CURRENT reports are counted, so HISTORY ones return here.
        if (scene != ConsumeScene.CURRENT) return
        // Example: two CURRENT reports in flight and release() called gives verifying 2 and
        // releaseAsked true; the first end leaves 1, and the second reaches 0 and runs release(),
        // which now proceeds.
        verifying--
        if (verifying == 0 && releaseAsked) release()
    }

    /**
     * Emits a consume_result event for every attempt and stops for a failed one. A success asks
     * the controller to verify the order, and its callback ends the report. A CURRENT success also
     * tells payCallback the payment is done; a HISTORY success goes to PayResultNotifier and
     * releases the service.
     */
    private fun notifyConsumeResult(
        responseCode: Int,
        purchase: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        scene: ConsumeScene?
    ) {
        exCallback?.onEvent("consume_result", mapOf(
            "order_number" to (orderInfo.getOut_trade_no() ?: ""),
            "Google_order_number" to (purchase?.orderId ?: ""),
            "consume_result_code" to responseCode.toString(),
            "pay_scene" to (scene?.toString() ?: ""),
            "product_id" to (orderInfo.getProduct_id() ?: "")
        ))
        if (responseCode != 0) return
        // verified ignores HISTORY, so only CURRENT reports end here.
        onOrderConsumed(purchase?.orderId ?: "") { verified(scene) }
        if (scene == ConsumeScene.CURRENT) {
            handler.removeMessages(10011)
            val bean = TallaLinBean()
            bean.payType = BasePayEnum.GOOGLE.name
            bean.productId = orderInfo.getProduct_id()
            bean.outTradeNo = orderInfo.getOut_trade_no()
            bean.orderId = purchase?.orderId
            bean.errorMsg = "GooglePaySuccess"
            payCallback?.onPayCreated(bean)
            callbackHelper?.logPayEvent("GooglePaySuccess", JsonUtil.toJson(bean))
        } else {
            val bean = TallaLinBean()
            bean.payType = BasePayEnum.GOOGLE.name
            bean.productId = orderInfo.getProduct_id()
            bean.outTradeNo = orderInfo.getOut_trade_no()
            bean.orderId = purchase?.orderId
            bean.errorMsg = "GooglePaySuccessRetry"
            PayResultNotifier.notifyPaySuccess(bean)
            callbackHelper?.logPayEvent("GooglePaySuccessRetry", JsonUtil.toJson(bean))
            // Goes through release's wait, so a current order that is still being reported is not
            // cut off.
            release()
        }
        // Runs for both scenes after a successful consume.
        PayResultNotifier.stopPayRetry()
    }

    /**
     * Stores the product ids, scene, configKey and product type from config. It then either builds
     * a new client, whose listener feeds onPurchasesUpdated, and connects with restore off so the
     * product list loads on setup, or reuses the existing client and queries the list at once.
     */
    override fun initPay(context: Context, config: ShareInfo, listener: ProductListener) {
        initCallback = listener
        skuIds = config.items
        scene = config.title ?: "default"
        configKey = config.subtitle
        isSubscription = config.visible

        // A fresh client is built when none exists or when config.enabled asks for one.
        if (billingClient == null || config.enabled) {
            this.billingClient = BillingClientStandIn.newStandInBuilder(context).setListener { result, purchases ->
                onPurchasesUpdated(result, purchases)
            }
                .enablePendingPurchases(
                    i_2.newBuilder().enableOneTimeProducts().build()
                )
                .build()
            startConnect(false)
        } else {
            skuIds?.let { list ->
                querySkuList(list)
            }
        }
    }

    /**
     * Ends the connection and clears the callbacks, id list, order and selected product, unless
     * reports of the current order are still running; in that case it only records the request.
     * Calls from other threads are posted again through ThreadUtils.runDelayed.
     */
    override fun release() {
        // On the main thread, where the billing callbacks run: the current order's reports begun there end first.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.runDelayed { release() }
            return
        }
        // Also clears releaseAsked when nothing is pending, so a later verified() does not release
        // again.
        releaseAsked = verifying > 0
        if (releaseAsked) return
        callbackHelper?.release()
        inBilling = false
        googleBillingReady = false
        // Among the counters only skuQueryCount is reset, and skuDetails keeps its entries.
        skuQueryCount = 0
        handler.removeMessages(10011)
        FlagHolder.disable()
        billingClient?.endConnection()
        billingClient = null
        payCallback = null
        initCallback = null
        exCallback = null
        skuIds = null
        orderInfo = null
        selectedProduct = null
    }

    /**
     * Ready means a client exists and reports isReady; by default it also emits google_pay_support
     * with "1" or "0" and "isNull" or "connect".
     */
    private fun isBillingReady(needPushEx: Boolean = true): Boolean {
        if (needPushEx) {
            exCallback?.onEvent("google_pay_support", mapOf(
                "isSupport" to (if(billingClient?.isReady == true) "1" else "0"),
                "isNull" to (if(billingClient == null) "isNull" else "connect")
            ))
        }
        return billingClient?.isReady == true
    }

    /**
     * CURRENT marks purchases of the order this service started, and HISTORY any other purchase
     * found; the scene decides payScene, whether verifying counts the report, and which success
     * path notifyConsumeResult takes.
     */
    enum class ConsumeScene {
        CURRENT,
        HISTORY
    }
}
