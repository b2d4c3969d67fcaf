/*
 * Routes the result of an up-pay request for one purchase. An accepted result consumes the
 * purchase when its state is 0 and reports PAY_UP_RESULT, while a rejected result reports a
 * cancellation and ends the payment. The handler is itself a function of (success, code, result),
 * so an instance can be passed directly as the callback. For the CURRENT scene it stops
 * PayRetryManager and posts message 10011 with the order id on the service handler. It reads and
 * writes the service's handler, payCallback, eventTracker and isPaying flag.
 */
package com.obrovan.core.tallalin.googlepay

import android.os.Message
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.tallalin.common.bean.BasePayEnum
import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import com.obrovan.core.tallalin.common.callback.TallaLinError
import com.obrovan.core.tallalin.common.callback.TallaLinStatus
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.obrovan.core.tallalin.googlepay.GooglePayService.ConsumeScene
import com.obrovan.core.tallalin.googlepay.bean.GoogleBillingPayResult
import com.obrovan.core.tallalin.googlepay.bean.LocalPurchase
import app.flag.FlagHolder
import app.googlepay.GooglePayLog
import retry.PayRetryManager

/**
 * When purchase is null, every orderId it supplies to messages and beans is null too.
 */
internal class UpPayResultHandler(
    private val scene: ConsumeScene,
    private val service: GooglePayService,
    private val purchase: LocalPurchase?,
    private val info: CommonOrderInfo,
    private val notifyOriginVersion: Boolean,
) : (Boolean, Int, GoogleBillingPayResult?) -> Unit {
    override fun invoke(upPaySuccess: Boolean, upPayCode: Int, payResult: GoogleBillingPayResult?) {
        val upPayResultCode = payResult?.result_code
        // A result counts as accepted only when upPaySuccess is true and result_code is absent or
        // at most 1, so a successful call with result_code 2 goes to the error branch.
        if (upPaySuccess && (payResult == null || upPayResultCode == null || upPayResultCode <= 1))
        {
            // Only purchase_state 0 consumes the purchase and delays the message by 7000 ms; a
            // null result or any other state posts it immediately.
            if (payResult?.purchase_state == 0) {
                GooglePayLog.logger.d(GooglePayService.TAG, "upPayResult success $scene")
                service.startConsumeSku(purchase, info, scene)
                if (scene == ConsumeScene.CURRENT) {
                    // 如果当前是购买请求，单独轮训，等待轮训结果后发出对应回调
                    PayRetryManager.stopPayRetry()
                    // Removing queued 10011 messages first keeps just one scheduled message per
                    // result.
                    service.handler.removeMessages(10011)
                    val msg = Message.obtain()
                    msg.what = 10011
                    msg.obj = purchase?.orderId

                    // 这里不需要立即轮询
                    service.handler.sendMessageDelayed(msg, 7000L)
                }
            } else {
                GooglePayLog.logger.d(GooglePayService.TAG, "upPayResult success  pending ${payResult?.purchase_state}")
                if (scene == ConsumeScene.CURRENT) {
                    // 如果当前是购买请求，单独轮训，等待轮训结果后发出对应回调
                    PayRetryManager.stopPayRetry()
                    service.handler.removeMessages(10011)
                    val msg = Message.obtain()
                    msg.what = 10011
                    msg.obj = purchase?.orderId
                    service.handler.sendMessage(msg)
                }
            }
            val bean = TallaLinBean()
            bean.payType = BasePayEnum.GOOGLE.name
            bean.productId = info.product_id
            bean.outTradeNo = info.out_trade_no
            bean.orderId = purchase?.orderId
            // errorMsg holds the purchase state as text, which is "null" when there is no result.
            bean.errorMsg = payResult?.purchase_state.toString()
            // Other scenes pass the bean to PayRetryManager instead of the pay callback.
            if (scene == ConsumeScene.CURRENT) {
                service.payCallback?.onPayFinished(bean, TallaLinStatus.PAY_UP_RESULT)
            } else {
                PayRetryManager.notifyPayFailure(bean)
            }
        } else {
            GooglePayLog.logger.d(
                GooglePayService.TAG,
                "upPayResult error scene=$scene code=$upPayCode",
            )
            val bean = TallaLinBean()
            bean.payType = BasePayEnum.GOOGLE.name
            bean.productId = info.product_id
            bean.outTradeNo = info.out_trade_no
            bean.orderId = purchase?.orderId
            // For example, an upPayCode of 500 gives PAY_UP_RESULT_ERROR_CODE_500.
            bean.errorMsg = "${TallaLinError.PAY_UP_RESULT_ERROR.name}_CODE_$upPayCode"
            // When notifyOriginVersion is true, the cancel callback is skipped, but the tracking
            // and state reset below still run.
            if (!notifyOriginVersion) {
                service.payCallback?.onPayCancelled(bean)
            }
            service.eventTracker?.trackEvent("GoogleUpPayFail", JsonUtil.toJson(bean))
            service.isPaying = false
            FlagHolder.clear()
        }
    }
}
