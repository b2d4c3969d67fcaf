/*
 * Implements ZalveLiaApi by building PayApi services from NetworkManager and running each request
 * on a private coroutine scope. Every call first checks that NetworkManager is initialized. When
 * it is not, the call reports failure through its callback, or drops the entry when logging.
 * Responses are mapped to callbacks on the main dispatcher. After release cancels the scope, later
 * launches never run their bodies, so their callbacks never fire.
 */
package zalvelia.repo

import app.concurrent.ThreadUtils
import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import zalvelia.ZalveLiaLog
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager

internal class PayRepository : ZalveLiaApi {

    companion object {
        private val TAG = PayRepository::class.java.simpleName
    }


    /**
     * The scope is created on first use. SupervisorJob keeps one failed request from cancelling
     * the others, and since no dispatcher is given, requests run on Dispatchers.Default.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + CoroutineName("tallaLin"))
    }

    /**
     * 日志上传
     * @param type 日志类型
     * @param log 日志内容
     */
    override fun uploadLog(type: String, log: String) {
        // Without an initialized network layer the log entry is dropped with no report.
        if (!NetworkManager.instance.isInitialized) {
            return
        }
        scope.launch {
            val payService = NetworkManager.instance.createService(PayApi::class.java)
            // If createService returns null, the safe calls skip the request. The fixed values
            // fill pay_method and trade_msg, and type and log fill category and extra.
            payService?.uploadLog(
                "custom_pay",
                "app",
                type,
                log
            )?.awaitResponse(false)
        }
    }

    /**
     * 合约支付接口
     * @param productId 商品id
     * @param scene 场景
     * @param payMethod 支付方式
     * @param tradeType 交易类型
     * @param cb 回调
     */
    override fun zalveLia(
        payMethod: String?,
        tradeType: String?,
        productId: String?,
        payPrice: String?,
        scene: String?,
        extra: String?,
        cb: (Boolean, Int, CommonOrderInfo?, String?) -> Unit
    ) {
        // 支付地址不存在或者实例不存在则支付失败
        if (!NetworkManager.instance.isInitialized) {
            // This failure callback runs at once on the caller's thread, unlike the
            // main-dispatcher callbacks below.
            cb.invoke(false, -1, null, null)
            ZalveLiaLog.LOG.e(TAG, "zalveLia::  fail okHttpClient=null || url = null")
            return
        }
        scope.launch {
            val payService = NetworkManager.instance.createService(PayApi::class.java)
            val result = payService?.contractPay(
                payMethod,
                tradeType,
                productId,
                payPrice,
                scene,
                extra
            )?.awaitResponse(false)
            withContext(Dispatchers.Main) {
                if (result != null && result.isSuccess) {
                    cb.invoke(true, 0, result.data, null)
                } else if (result != null) {
                    // The server error text is passed only for code 501000; any other failing
                    // code, for example 400, yields a null message.
                    cb.invoke(
                        false,
                        result.code,
                        null,
                        if (result.code == 501000) result.error else null
                    )
                } else {  // 请求失败
                    // A code of -1 covers both a missing service and a null awaited response.
                    cb.invoke(false, -1, null, null)
                }
            }
        }
    }

    /**
     * 支付结果搜索
     * @param orderID 订单id
     * @param cb 回调，搜索结果
     */
    override fun zalveLiaSearch(
        orderID: String,
        cb: (isOk: Boolean, resultCode: Int) -> Unit
    ) {
        // 支付地址不存在或者实例不存在则支付失败
        if (!NetworkManager.instance.isInitialized) {
            // Unlike zalveLia, this failure path goes through ThreadUtils.runDelayed instead of a
            // direct call.
            ThreadUtils.runDelayed { cb(false, -1) }
            return
        }

        scope.launch {
            val payService = NetworkManager.instance.createService(PayApi::class.java)
            val result = payService?.searchPay(
                orderID
            )?.awaitResponse(false)
            withContext(Dispatchers.Main) {
                if (result != null && result.isSuccess) {
                    // A successful response without data still reports ok, with result code -1, so
                    // callers must check the code and not just isOk.
                    cb(true, result.data?.result_code ?: -1)
                } else if (result != null) {
                    cb(false, -1) // 其他的返回失败 OR 服务端返回了其他协议字段
                } else {  // 请求失败
                    cb(false, -1) // 请求失败
                }
            }
        }

    }

    override fun release() {
        try {
            // If nothing was launched yet, reading scope here creates it, and it is then cancelled
            // at once.
            scope.cancel("released")
        } catch (e: Exception) {
            e.printStackTrace()
            ZalveLiaLog.LOG.d(TAG, "release :: e = ${e.message}")
        }
    }
}
