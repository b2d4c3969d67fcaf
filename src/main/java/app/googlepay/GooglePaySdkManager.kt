/*
 * Connects payment retrying to a caller-supplied callback and starts extra retry runs when the
 * user comes back to the app. initPay stores the callback and points PayRetryManager at the app
 * context and at two listeners that forward to it. It then starts a retry run and, when the held
 * context is an Application, registers this instance for activity lifecycle events. The start and
 * stop hooks track whether an activity whose class name contains "billingclient" is visible.
 * onActivityResumed uses that flag and lastResumeTime to start a short retry run at most once
 * every two minutes. release stops retrying, drops the callback and unregisters, so lifecycle
 * hooks fire only between initPay and release.
 */
package app.googlepay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.callbacks.EventListener
import live.facade.LiveRoomFacade as GooglePayApi
import app.pay2.PayManager
import app.pay2.PayManagerProvider
import retry.PayRetryManager
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.obrovan.core.tallalin.googlepay.GooglePayService
import java.lang.ref.WeakReference

class GooglePaySdkManager private constructor(context: Context?) : PayManagerProvider,
    Application.ActivityLifecycleCallbacks {
    companion object Factory {
        fun create(context: Context?): GooglePaySdkManager {
            return GooglePaySdkManager(context)
        }
    }

    private val tag = GooglePaySdkManager::class.java.simpleName
    /**
     * An Application is kept as given and any other context is swapped for its application
     * context, so no Activity is held; a null context leaves the reference empty and initPay then
     * registers nothing.
     */
    private var contextRef: WeakReference<Context?> =
        if (context is Application) WeakReference(context) else WeakReference<Context?>(
            context?.applicationContext
        )

    fun getContext(): Context? {
        return contextRef.get()
    }

    private var callback: PayCallback? = null
    private var lastResumeTime = 0L
    /**
     * isAssignableFrom is true when GooglePayApi equals or is a subtype of the requested type, so
     * asking for GooglePayApi or a supertype of it yields a new GooglePayService on each call, and
     * any other type yields null.
     */
    override fun <T : PayManager> createManager(type: Class<T>): GooglePayApi? {
        return if (type.isAssignableFrom(GooglePayApi::class.java)) {
            GooglePayService()
        } else {
            null
        }
    }

    /**
     * Only onPaySuccess must be implemented; failure and event notifications default to doing
     * nothing.
     */
    interface PayCallback {

        fun onPaySuccess(tallaLinBean: TallaLinBean)

        fun onPayFailure(tallaLinBean: TallaLinBean) {}

        fun onEvent(event: String, params: Map<String, String>) {}
    }

    /**
     * 初始化
     */
    fun initPay(
        mlGooglePayInitCallBack: PayCallback
    ) {
        callback = mlGooglePayInitCallBack
        try {
            // 记录当前的时间
            lastResumeTime = System.currentTimeMillis()

            // 启动重试管理器
            PayRetryManager.setAppContext(getContext())
            // The listeners read callback when they fire, so after release sets it to null, retry
            // results are dropped.
            PayRetryManager.setRetryCallback(object : PayRetryManager.RetryCallback {
                override fun onPaySuccess(tallaLinBean: TallaLinBean) {
                    callback?.onPaySuccess(tallaLinBean)
                }

                override fun onPayFailure(tallaLinBean: TallaLinBean) {
                    callback?.onPayFailure(tallaLinBean)
                }

            })

            PayRetryManager.setPayCallback(object : EventListener {
                override fun onEvent(event: String, params: Map<String, String>) {
                    super.onEvent(event, params)
                    callback?.onEvent(event, params)
                }
            })
            // 立即重试 0 ，30秒轮询一次
            PayRetryManager.startPayRetry(
                0,
                30,
                6,
            )
        } catch (e: Exception) {
            // Any exception from the retry setup is swallowed, so lifecycle registration below
            // still runs.
            e.message
        }

        // 注册声明周期的监听器
        val context = getContext()
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(this)
        }
    }

    fun shutdown() {
        // 停止重试
        PayRetryManager.stopPayRetry()
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        GooglePayLog.logger.i(tag, "GooglePaySdkManager  :: onActivityCreated ${activity.javaClass.name} ")
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * lastResumeTime starts at the initPay time, so for example with init at 0 ms and a resume at
     * 130000 ms while no billingclient activity is started, 130000 minus 0 exceeds 120000, the
     * retry starts with 0, 15 and 1, and lastResumeTime becomes 130000.
     */
    override fun onActivityResumed(activity: Activity) {
        // 回到app 且距上次超过2分钟时，触发一次查询订单
        if ((System.currentTimeMillis() - lastResumeTime > 120 * 1000) && billingClientStopped) {
            // 设置最后的时间为当前时间，这样就保证不会频繁触发
            lastResumeTime = System.currentTimeMillis()

            // 触发轮询
            PayRetryManager.startPayRetry(0, 60 / 4, 1)

            GooglePayLog.logger.i(tag, "GooglePaySdkManager  :: onActivityResumed ${activity.javaClass.name}")
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    /**
     * Starts true, so resume-triggered retries are allowed until a billingclient activity starts.
     */
    private var billingClientStopped = true
    override fun onActivityStarted(activity: Activity) {
        // The match is a case-sensitive substring check on the fully qualified class name.
        val clsName = activity.javaClass.name
        // billingclient 所在的包名 :: billingClientStopped = false 这里表示 billingclient 页面开始显示
        if (clsName.contains("billingclient", ignoreCase = false)) {
            billingClientStopped = false
            GooglePayLog.logger.i(tag, "GooglePaySdkManager  :: onActivityStarted ${activity.javaClass.name}")
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val clsName = activity.javaClass.name
        // billingclient 所在的包名 :: billingClientStopped = true 这里表示 billingclient 页面已停止
        if (clsName.contains("billingclient", ignoreCase = false)) {
            billingClientStopped = true
            GooglePayLog.logger.i(tag, "GooglePaySdkManager  :: onActivityStopped ${activity.javaClass.name}")
        }
    }

    /**
     * Retrying is stopped before the callback is cleared, and unregistering uses the same context
     * check as registration.
     */
    override fun release() {
        shutdown()
        callback = null

        // 反注册
        val context = getContext()
        if (context is Application) {
            context.unregisterActivityLifecycleCallbacks(this)
        }
    }
}
