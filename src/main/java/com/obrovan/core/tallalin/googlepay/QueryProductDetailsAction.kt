/*
 * Handles the result of a product-details query during a Google Play purchase and launches the
 * billing flow from it. When the query returns code 0 with at least one product, the first product
 * becomes the flow parameters, plus the offer matching the order's plan_id for subscriptions; the
 * launch code is then logged to the pay callbacks and events. Retry state is shared through
 * GooglePayService: a restore retry counter caps restarts via callStartGooglePay, and a final
 * failure cancels the pay, clears inBilling and disables FlagHolder. Code -1 instead goes through
 * retryBilling and restarts only if reconnection succeeds.
 */
package com.obrovan.core.tallalin.googlepay

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsResult
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.tallalin.common.bean.BasePayEnum
import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import com.obrovan.core.tallalin.common.callback.TallaLinError
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import app.flag.FlagHolder
import app.googlepay.GooglePayLog

class QueryProductDetailsAction(
    private val queryResult: BillingResult,
    private val productDetailsResult: QueryProductDetailsResult,
    private val service: GooglePayService,
    private val featureResult: BillingResult?,
    private val activity: Activity,
    private val info: CommonOrderInfo?
) : () -> Unit {
    override fun invoke() {
        handleQueryResult()
    }

    private fun handleQueryResult() {
        val aha_Billing_log = GooglePayLog.logger

        // Only the first product of the list is used; an empty list with code 0 falls through to
        // the generic failure branch below.
        if (queryResult.responseCode == 0 && productDetailsResult.productDetailsList.size > 0) {
            val productDetail = productDetailsResult.productDetailsList[0]
            // For subscriptions the offer is the first whose basePlanId equals info?.plan_id; a
            // null info or no match leaves it null.
            val offer = if (GooglePayService.isSubscription(service)) {
                productDetail.subscriptionOfferDetails?.firstOrNull { it.basePlanId == info?.plan_id }
            } else {
                null
            }

            aha_Billing_log.v(
                GooglePayService.getTag(),
                "googlePay :: queryProductDetailsAsync :: skuDetail = ${productDetailsResult.productDetailsList.joinToString(transform = ProductIdMapper)}, offerToken = $offer",
            )

            // A subscription without a matching offer yields no flow parameters, so no flow is
            // launched and responseCode stays null below.
            val flowParams = productDetail.takeIf { !GooglePayService.isSubscription(service) || offer != null }?.let {
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(it)
                if (GooglePayService.isSubscription(service)) {
                    productDetailsParams.setOfferToken(offer?.offerToken!!)
                }
                BillingFlowParams.newBuilder()
                    .b(GooglePayService.getOrderInfo(service)?.out_trade_no ?: "")
                    .setProductDetailsParamsList(listOf(productDetailsParams.build())).build()
            }

            // A null responseCode, from missing params or a null billing client, matches neither 0
            // nor 1 and so takes the retry path.
            val responseCode = flowParams?.let { billingParams ->
                val code = GooglePayService.getBillingClient(service)?.launchBillingFlow(activity, billingParams)
                aha_Billing_log.v(
                    GooglePayService.getTag(),
                    "googlePay :: launchBillingFlow, responseCode = ${code?.responseCode}",
                )
                code?.responseCode
            }

            // Built after the launch so that errorMsg carries the launch code, for example
            // PAY_SLING_INFO_CODE_null when no flow started.
            val tallaLinBean = TallaLinBean().apply {
                payType = BasePayEnum.GOOGLE.name
                productId = GooglePayService.getOrderInfo(service)?.product_id
                outTradeNo = GooglePayService.getOrderInfo(service)?.out_trade_no
                errorMsg = TallaLinError.PAY_SLING_INFO.name + "_CODE_$responseCode"
            }

            // The feature-support event is logged only when featureResult is missing or its code
            // is not 0, while GooglePayInfo is logged every time.
            if (featureResult == null || featureResult.responseCode != 0) {
                GooglePayService.getCallbackHelperOf(service)?.logPayEvent("GoogleIsFeatureSupported", JsonUtil.toJson(tallaLinBean))
            }
            GooglePayService.getCallbackHelperOf(service)?.logPayEvent("GooglePayInfo", JsonUtil.toJson(tallaLinBean))

            GooglePayService.getExCallback(service)?.onEvent(
                "google_pay_slid",
                mapOf(
                    "pay_code" to responseCode.toString(),
                    "order_number" to (GooglePayService.getOrderInfo(service)?.out_trade_no ?: ""),
                    "product_id" to (GooglePayService.getOrderInfo(service)?.product_id ?: ""),
                )
            )

            // Codes 0 and 1 end the attempt and reset the counter to 1; any other code counts as a
            // failed launch.
            if (responseCode == 0 || responseCode == 1) {
                GooglePayService.setRestoreRetryCount(service, 1)
            } else {
                aha_Billing_log.logFailure(
                    GooglePayService.getTag(),
                    "googlePay :: launchBillingFlow :: code = $responseCode retryCountPay = ${GooglePayService.getRestoreRetryCount(service)}",
                    false,
                )
                // Starting from the reset value 1, counts 1 and 2 retry (becoming 2 and 3) and
                // count 3 gives up, so one attempt plus two retries.
                if (GooglePayService.getRestoreRetryCount(service) <= 2) {
                    GooglePayService.setRestoreRetryCount(service, GooglePayService.getRestoreRetryCount(service) + 1)
                    GooglePayService.callStartGooglePay(service, activity, info)
                } else {
                    GooglePayService.setRestoreRetryCount(service, 1)
                    GooglePayService.getPayCallback(service)?.onPayCancelled(tallaLinBean)
                    GooglePayService.getCallbackHelperOf(service)?.logPayEvent("GoogleFail", JsonUtil.toJson(tallaLinBean))
                    GooglePayService.setInBilling(service, false)
                    FlagHolder.disable()
                }
            }
        } else if (queryResult.responseCode == -1) {
            // This path leaves the retry counter unchanged and restarts the pay only after a
            // successful reconnect; a failed reconnect does nothing further here.
            GooglePayService.retryBilling(service, "pay_queryProductDetailsAsync", queryResult.responseCode, object : (Boolean) -> Unit {
                override fun invoke(success: Boolean) {
                    if (success) {
                        GooglePayService.callStartGooglePay(service, activity, info)
                    }
                }
            })
        } else {
            aha_Billing_log.logFailure(
                GooglePayService.getTag(),
                "queryProductDetailsAsync :: code = ${queryResult.responseCode} retryCountPay = ${GooglePayService.getRestoreRetryCount(service)}",
                false,
            )
            // Same cap as launch failures: with the counter at 1, two restarts happen before
            // giving up.
            if (GooglePayService.getRestoreRetryCount(service) <= 2) {
                GooglePayService.setRestoreRetryCount(service, GooglePayService.getRestoreRetryCount(service) + 1)
                GooglePayService.callStartGooglePay(service, activity, info)
            } else {
                GooglePayService.setRestoreRetryCount(service, 1)
                val tallaLinBean = TallaLinBean().apply {
                    payType = BasePayEnum.GOOGLE.name
                    productId = GooglePayService.getOrderInfo(service)?.product_id
                    outTradeNo = GooglePayService.getOrderInfo(service)?.out_trade_no
                    errorMsg = TallaLinError.PAY_PRODUCT_ASYNC_ERROR.name + "_CODE_${queryResult.responseCode}"
                }
                GooglePayService.getPayCallback(service)?.onPayCancelled(tallaLinBean)
                GooglePayService.getCallbackHelperOf(service)?.logPayEvent("GoogleFail", JsonUtil.toJson(tallaLinBean))
                // Unlike the launch-failure give-up, this branch also reports the error through
                // callHandlePurchase with code -1 before clearing inBilling.
                GooglePayService.callHandlePurchase(service, tallaLinBean.errorMsg, -1, null, true)
                GooglePayService.setInBilling(service, false)
                FlagHolder.disable()
            }
        }
    }
}
