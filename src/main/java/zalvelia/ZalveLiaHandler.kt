/*
 * Runs an H5 payment: startPay asks the repository to create an order, then opens the returned
 * redirect URL either in an external app or in the in-app web view. When the host resumes,
 * onResume queries that order once by its trade number. It maps the result code to a payment
 * callback, a log upload and an analytics event. initPay must run before startPay for the title
 * and subtitle to be sent. release clears the per-payment state along with the companion's shared
 * service and listener.
 */
package zalvelia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.callbacks.EventListener
import app.callbacks.PaymentCallback
import app.callbacks.ProductListener
import app.share2.ShareInfo
import app.util.isNullText
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.tallalin.common.bean.BasePayEnum
import com.obrovan.core.tallalin.common.bean.BaseProductInfo
import com.obrovan.core.tallalin.common.callback.TallaLinError
import com.obrovan.core.tallalin.common.callback.TallaLinStatus
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.obrovan.core.tallalin.zalvelia.bean.ZalveLiaProductInfo
import com.obrovan.core.tallalin.zalvelia.view.ZalveLiaWebView2Activity
import zalvelia.repo.ZalveLiaApi
import zalvelia.repo.PayRepository
import live.facade.ZalveLiaFacade as LivePayManager

/**
 * 使用 H5 支付
 */
class ZalveLiaHandler : LivePayManager {

    /**
     * These two fields live in the companion, so every handler instance shares them: setListener
     * on any handler replaces the listener for all of them, and release on any handler clears
     * both.
     */
    companion object Accessors {
        internal var sharedService: ZalveLiaApi? = null
        var globalCallback: EventListener? = null

    }

    private val tag = ZalveLiaHandler::class.java.simpleName

    /**
     * Built on first access, one PayRepository per handler, and reused for the order request, log
     * uploads and status queries.
     */
    private val service: ZalveLiaApi? by lazy {
        PayRepository()
    }

    private var callback: PaymentCallback? = null

    private var productInfo: ZalveLiaProductInfo? = null
    private var config: ShareInfo? = null

    /**
     * paying and outTradeNo together decide whether onResume queries an order; lastStartTime
     * starts at zero, so the first startPay passes the 500 ms check.
     */
    private var paying = false
    private var lastStartTime = 0L
    private var outTradeNo: String? = null

    override fun setListener(tallaLinExCallBack: EventListener) {
        globalCallback = tallaLinExCallBack
    }

    override fun <T : BaseProductInfo> startPay(
        activity: Activity,
        product: T?,
        cb: PaymentCallback?
    ) {
        // Calls within 500 ms of the previous attempt are dropped, and a dropped call still moves
        // lastStartTime forward: with attempts at 1000, 1300 and 1700 ms, the second and third are
        // both rejected because each gap is under 500 ms.
        val time = System.currentTimeMillis() - lastStartTime
        if (time <= 500) {
            lastStartTime = System.currentTimeMillis()
            ZalveLiaLog.LOG.d(tag, "start_custom_pay_too_fast")
            globalCallback?.onEvent("start_custom_pay_too_fast", mapOf("product_id" to (product?.productId.orEmpty())))
            return
        }
        lastStartTime = System.currentTimeMillis()
        // Replaces any earlier callback, so an order still being checked in onResume reports to
        // this newer callback.
        callback = cb



     // This is null when the product is not a ZalveLiaProductInfo, and the order request still
     // goes out with null fields.
     productInfo = product as? ZalveLiaProductInfo



        globalCallback?.onEvent("start_custom_billing", mapOf("product_id" to (product?.productId.orEmpty())))
        paying = true
        // Title and subtitle come from the config saved by initPay and are null if initPay has not
        // run; the lambda receives both successful and failed order creation.
        service?.zalveLia(
                productInfo?.payMethod,
               productInfo?.config_method,
                productInfo?.productId,
                productInfo?.pay_price, config?.title, config?.subtitle
        ) { isSuccess, code, bean, msg ->
            if (isSuccess && bean?.redirect_url != null) {
                // Set again because an onResume that runs while the order request is pending finds
                // no trade number and clears paying.
                paying = true
                // Kept so onResume can query this order once the user comes back from the payment
                // page.
                outTradeNo = bean.out_trade_no
                try {
                    val tallaLinBean = TallaLinBean().apply {
                        payType = BasePayEnum.CUSTOM.name
                        productId = product?.productId
                        errorMsg = "success"
                        zalveLiaMethod = productInfo?.payMethod ?: ""
                        customTradeType = productInfo?.config_method ?: ""
                    }

                    // The open log is uploaded before any activity starts, so an open that then
                    // throws produces both a ZalveLiaOpen and a ZalveLiaFail upload.
                    service?.uploadLog("ZalveLiaOpen", JsonUtil.toJson(tallaLinBean))

                    // Only jump_type browsable hands the URL to an external app through
                    // ACTION_VIEW; any other value, null included, opens the in-app web view with
                    // tradeType, payMethod and url extras.
                    if (bean.jump_type == "browsable") {
                        val intent = Intent()
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(bean.redirect_url)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent()
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.setClass(activity, ZalveLiaWebView2Activity::class.java)
                        intent.putExtra("tradeType", productInfo?.config_method ?: "")
                        intent.putExtra("payMethod", productInfo?.payMethod ?: "")
                        intent.putExtra("url", bean.redirect_url)
                        activity.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Reached when starting the activity throws, for example when no app can
                    // handle the URL. paying is cleared, so onResume will not query outTradeNo
                    // even though it was stored. errorMsg is PAY_INIT_ERROR_ERROR_OPEN_H5_ERROR
                    // followed by the exception message, or by null when there is none.
                    paying = false


                    val tallaLinBean = TallaLinBean().apply {
                        payType = BasePayEnum.CUSTOM.name
                        productId = product?.productId
                        errorMsg = TallaLinError.PAY_INIT_ERROR.name + "_ERROR_OPEN_H5_ERROR" + e.message
                        zalveLiaMethod = productInfo?.payMethod ?: ""
                        customTradeType = productInfo?.config_method ?: ""
                    }

                    callback?.onPayCancelled(tallaLinBean)

                    service?.uploadLog("ZalveLiaFail", JsonUtil.toJson(tallaLinBean))


                }
            } else {
                // Order creation failed or returned no redirect URL. The caller gets
                // onPayCancelled with errorMsg such as PAY_ORDER_ERROR_CODE_500 for code 500.
                paying = false


                val tallaLinBean = TallaLinBean().apply {
                    payType = BasePayEnum.CUSTOM.name
                    productId = product?.productId
                    errorMsg = TallaLinError.PAY_ORDER_ERROR.name + "_CODE_" + code
                    this.msg = msg
                    zalveLiaMethod = productInfo?.payMethod ?: ""
                    customTradeType = productInfo?.config_method ?: ""
                }

                callback?.onPayCancelled(tallaLinBean)

                service?.uploadLog("ZalveLiaFail", JsonUtil.toJson(tallaLinBean))

            }
        }
    }

    override fun initPay(context: Context, config: ShareInfo, cb: ProductListener) {
        // config is read by later startPay calls, and sharedService exposes this handler's
        // repository through the companion; cb is not stored.
        this.config = config
        sharedService = service
    }

    override fun onResume() {
        // Queries only when an order was opened and a trade number stored. Both are cleared before
        // the async query, so a second resume before the answer does not query the same order
        // again.
        if (paying && !isNullText(outTradeNo)) {
            val orderNo = outTradeNo!!
            outTradeNo = null
            paying = false // confirm once

            // When the query itself fails nothing is reported, and because the state is already
            // cleared this order is not checked again.
            service?.zalveLiaSearch(orderNo) { success, code ->
                if (success) {
                    // productInfo is read when the answer arrives, so a startPay made in between
                    // would put the newer product into this report.
                    val tallaLinBean = TallaLinBean().apply {
                        payType = BasePayEnum.CUSTOM.name
                        productId = productInfo?.productId
                        outTradeNo = orderNo
                        zalveLiaMethod = productInfo?.payMethod ?: ""
                        customTradeType = productInfo?.config_method ?: ""
                    }

                    when (code) {
                        // paid
                        1 -> {
                            tallaLinBean.errorMsg =  "success"

                            // Success reports onPayFinished with PAY_SUCCESS first, then
                            // onPayCreated with the same bean.
                            callback?.onPayFinished(
                                tallaLinBean, TallaLinStatus.PAY_SUCCESS
                            )

                            callback?.onPayCreated(tallaLinBean)

                            service?.uploadLog("ZalveLiaSuccess", JsonUtil.toJson(tallaLinBean))

                            globalCallback?.onEvent("ZalveLiaSuccess", mapOf("order_number" to orderNo,
                            "product_id" to (productInfo?.productId ?: ""),
                                "error_msg" to (tallaLinBean.errorMsg ?: ""))
                            )

                        }
                        // failed
                        3 -> {
                            tallaLinBean.errorMsg =  TallaLinError.PAY_ERROR.name

                            // Code 3 goes to onPayCancelled while code 4 goes to onPayFailed, both
                            // with errorMsg PAY_ERROR.
                            callback?.onPayCancelled(
                                tallaLinBean
                            )

                            service?.uploadLog("ZalveLiaFail", JsonUtil.toJson(tallaLinBean))

                            globalCallback?.onEvent("ZalveLiaFail", mapOf("order_number" to orderNo,
                                "product_id" to (productInfo?.productId ?: ""),
                                "error_msg" to (tallaLinBean.errorMsg ?: ""))
                            )
                        }
                        // cancelled
                        4 -> {
                            tallaLinBean.errorMsg = TallaLinError.PAY_ERROR.name
                            callback?.onPayFailed(
                                tallaLinBean
                            )

                            service?.uploadLog("ZalveLiaCancel", JsonUtil.toJson(tallaLinBean))

                            globalCallback?.onEvent("ZalveLiaCancel", mapOf("order_number" to orderNo,
                                "product_id" to (productInfo?.productId ?: ""),
                                "error_msg" to (tallaLinBean.errorMsg ?: ""))
                            )
                        }
                        else -> {
                            // Any other code is reported as still open: code 2 gives errorMsg 2
                            // with status PAY_INIT.
                            tallaLinBean.errorMsg =  code.toString()

                            callback?.onPayFinished(
                                tallaLinBean, TallaLinStatus.PAY_INIT
                            )

                            service?.uploadLog("ZalveLiaOther", JsonUtil.toJson(tallaLinBean))

                            globalCallback?.onEvent(
                                "ZalveLiaOther", mapOf("order_number" to orderNo,
                                "product_id" to (productInfo?.productId ?: ""),
                                    "error_msg" to (tallaLinBean.errorMsg ?: "")
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // A resume with no open order just clears paying, and that includes a resume while the
            // order request is still pending.
            paying = false
        }
    }

    override fun release() {
        // Clears per-payment state plus the companion's shared listener and service, which affects
        // every handler. lastStartTime is kept, so the 500 ms check still applies after release.
        service?.release()
        sharedService = null
        globalCallback = null
        productInfo = null
        paying = false
        outTradeNo = null
        callback = null
        config = null
    }
}
