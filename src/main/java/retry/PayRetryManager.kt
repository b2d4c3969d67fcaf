/*
 * Keeps state for retrying Google Pay in one shared object, and passes payment results on to
 * registered callbacks. startPayRetry starts an Rx interval on the main thread. Each tick calls
 * requestPay with the stored application context and the current payCallback, until more than
 * maxCount ticks have passed or stopPayRetry is called. requestPay starts a GooglePayService at
 * most once every 5 seconds. setAppContext has to run first, because without a context the ticks
 * start nothing. notifyPaySuccess and notifyPayFailure pass results to retryCallback, and a
 * success also sends an event to payCallback.
 */
package retry

import io.reactivex.disposables.Disposable as b_2
import android.app.Application
import android.content.Context
import app.callbacks.EventListener
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.obrovan.core.tallalin.googlepay.GooglePayService
import app.flag.FlagHolder
import app.googlepay.GooglePayLog
import io.reactivex.Observable as i_2
import io.reactivex.android.schedulers.AndroidSchedulers as a_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object PayRetryManager {
    private val TAG = PayRetryManager::class.java.simpleName

    /**
     * The running interval subscription, replaced by each startPayRetry.
     */
    private var payDisposable: b_2? = null

    private var appContext: WeakReference<Context>? = null

    private fun getContext(): Context?{
        return appContext?.get()
    }

    /**
     * 重试回调接口
     */
    private var retryCallback: RetryCallback? = null

    // 事件监听
    private var payCallback: EventListener? = null

    /**
     * Starts at zero, so the first requestPay always passes the 5-second check.
     */
    private var lastRetryTime: Long = 0

    // Calls made within 5 seconds of the previous one are skipped
    private fun requestPay(activity: Context?, callback: EventListener?) {
        // The callback is stored even when the call is skipped by the time check.
        payCallback = callback
        if (System.currentTimeMillis() - lastRetryTime > 5000) {
            // This is set before the context is checked, so a tick with a null context still takes
            // up the 5-second window.
            lastRetryTime = System.currentTimeMillis()
            try {
                activity?.run {
                    GooglePayService().initialize(activity, callback)
                }

            } catch (e: Exception) {
                e.message
                // A failure to initialize is reported as an onPayRetryException event with an
                // empty map.
                callback?.onEvent("onPayRetryException", mutableMapOf())
            }
        }
    }

    fun setAppContext(appContext: Context?) {
        if (appContext == null) {
            return
        }
        // Only an application context is stored, so an Activity passed in is never held.
        if(appContext is Application){
            PayRetryManager.appContext = WeakReference(appContext)
        }else {
            PayRetryManager.appContext = WeakReference(appContext.applicationContext)
        }
    }

    fun setRetryCallback(mlMIPayRetryCallBack: RetryCallback) {
        retryCallback = mlMIPayRetryCallBack
    }

    fun setPayCallback(tallaLinExCallBack: EventListener) {
        payCallback = tallaLinExCallBack
    }

    fun notifyPayFailure(tallaLinBean: TallaLinBean) {
        retryCallback?.onPayFailure(tallaLinBean)
    }

    fun notifyPaySuccess(tallaLinBean: TallaLinBean) {
        retryCallback?.onPaySuccess(tallaLinBean)
        // Null order fields are sent as empty strings.
        payCallback?.onEvent("onPaySuccess", mutableMapOf<String, String>(
            "pay_type" to (tallaLinBean.payType ?: ""),
            "productId" to (tallaLinBean.productId ?: ""),
            "outTradeNo" to (tallaLinBean.outTradeNo ?: ""),
            "orderId" to (tallaLinBean.orderId ?: "")
        ))
    }

    /**
     * Re-runs [requestPay] every [interval] seconds after [firstDelay] seconds and stops once
     * more than [maxCount] ticks have passed.
     */
    fun startPayRetry(
        firstDelay: Long, interval: Long, maxCount: Long
    ) {
        // While the flag is enabled, no retry is scheduled, and a schedule that is already running
        // is not stopped.
        if (FlagHolder.enabled) {
            return
        }
        // Cancels any earlier schedule so that only one interval drives retries.
        stopPayRetry()
        // Example with maxCount 3: ticks 1 to 3 call requestPay and tick 4 stops the schedule.
        // With a 2-second interval, the 5-second check lets only some of those calls through.
        var count = 0L
        payDisposable = i_2.interval(firstDelay, interval, TimeUnit.SECONDS)
            .observeOn(a_2.mainThread())
            .subscribe {
                count++
                if (count > maxCount) {
                    GooglePayLog.logger.i(TAG, "startPayRetry count $count")
                    stopPayRetry()
                } else {
                    // Reads the context and payCallback at tick time, so changes made after start
                    // take effect.
                    requestPay(getContext(), payCallback)
                }
            }
    }

    fun stopPayRetry() {
        // Disposes only a live subscription and leaves the field set.
        if (payDisposable != null && payDisposable?.isDisposed == false) {
            GooglePayLog.logger.i(TAG, "stopPayRetry")
            payDisposable?.dispose()
        }
    }

    interface RetryCallback {
        fun onPaySuccess(tallaLinBean: TallaLinBean)

        fun onPayFailure(tallaLinBean: TallaLinBean)
    }
}
