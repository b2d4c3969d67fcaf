/*
 * Central entry point for the SDK's networking: it holds the current NetworkConfig and a weakly
 * held Context set through init, and passes DNS, token-refresh, response and error events to
 * registered NetworkListener instances. Each dispatch method posts its event to a cached thread
 * pool, and the private notify method then calls every listener, in registration order, on that
 * pool thread. Errors become a NetworkError with a numeric code before delivery. reset clears
 * client, member, signing and interceptor state, but listeners and the config object stay.
 */
package app.network

import android.content.Context
import app.concurrent.ThreadUtils
import app.config2.NetworkConfig
import app.log4.LogFacade
import app.log4.Logger
import app.network4.InterceptorRegistry
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.network.service.auth.TokenState
import com.obrovan.base.util.utils.NetworkUtil
import network3.NetworkError
import signing.RequestSigner
import response.ApiResponse
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 网络管理类，统一入口管理 SDK 中的网络请求
 *
 */
object NetworkManager {
    private val TAG = NetworkManager::class.java.simpleName
    /**
     * Held weakly so the singleton does not keep the Context alive; appContext becomes null once
     * the Context is collected.
     */
    private var appContextRef: WeakReference<Context>? = null
    var config = NetworkConfig()
        private set
    private var logger = LogFacade.forTag("base:network")

    private val cache = InterceptorRegistry()

    /**
     * Copy-on-write, so a listener added while a notification is iterating does not disturb it;
     * the same listener added twice is notified twice.
     */
    private val listeners = CopyOnWriteArrayList<NetworkListener>()

    /**
     * Unbounded cached pool: separate dispatches may run on different threads at once, so
     * listeners can see events out of call order.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "NetworkExecutor")
    }

    private val initialized = AtomicBoolean(false)

    /**
     * Kotlin 风格的配置方法
     */
    @JvmStatic
    fun initialize(
        context: Context, init: NetworkConfig.() -> Unit
    ) {
        // The block edits the current config object in place, and init then stores that same
        // object back.
        val cfg = config
        init(cfg)
        init(context, cfg)
    }

    @JvmStatic
    fun init(
        context: Context,
        config: NetworkConfig?,
    ) {
        appContextRef = WeakReference(context)
        // A null config keeps the existing one.
        config?.let {
            this.config = config
        }

        initialized.set(true)
    }

    @JvmStatic
    fun configure(init: NetworkConfig.() -> Unit) {
        this.config.init()
    }

    /**
     * 全局刷新Token
     */
    @JvmStatic
    fun refreshToken(source: String, init: (TokenState) -> Unit) {
        // The authenticator refresh runs inside ThreadUtils.execute, and its result reaches the
        // callback through ThreadUtils.runDelayed rather than inline.
        ThreadUtils.execute {
            val tokenState = ApiService.getAuthenticator().refreshToken(source)
            ThreadUtils.runDelayed {
                init(tokenState)
            }
        }
    }

    /**
     * The session's auth info for an H5 page, through refreshToken: a token still good (Cache) answers as Success,
     * as a refreshed one does.
     */
    @JvmStatic
    fun requestAuthInfo(source: String, init: (TokenState) -> Unit) {
        // A Cache state with a non-blank token, say Cache("abc"), is reported as Success("abc"); a
        // Cache state with a blank token and every other state pass through unchanged.
        refreshToken(source) { state ->
            init(if (state is TokenState.Cache && state.token.isNotBlank()) TokenState.Success(state.token) else state)
        }
    }

    @JvmStatic
    fun addListener(listener: NetworkListener) {
        listeners.add(listener)
    }

    /**
     * 重置网络状态
     */
    @JvmStatic
    fun reset() {
        // Only the member id is cleared from config here; registered listeners are untouched.
        logger.i(TAG, "resetData()")
        //重置网络Client
        ApiService.resetData()
        //清理用户相关数据
        config.clearMemberId()
        //重置请求签名的一些参数
        RequestSigner.reset()
        //清除自定义的拦截器
        cache.clearInterceptors()
    }

    /**
     * @param hostname 域名
     * @param ipList IP地址
     * @param port 端口
     * @param type 当前网络类型
     */
    fun resolveHost(
        hostname: String, ipList: List<InetAddress>, port: Int, type: String
    ) {
        executor.execute {
            notifyDnsResolved(hostname, ipList, port, type)
        }
    }

    /**
     * 通知全局刷新Token回调
     *
     * @param tokenState 刷新Token的状态
     * @param source 触发刷新Token的源
     */
    fun dispatchTokenRefresh(tokenState: TokenState, source: String) {
        logger.v(TAG, "dispatchRefreshToken :: tokenState = $tokenState, source = $source")
        executor.execute {
            notifyTokenRefresh(tokenState, source)
        }
    }

    fun dispatchResponse(response: ApiResponse<*>) {
        executor.execute {
            notifyResponse(response)
        }
    }

    /**
     * 通知全局网络异常处理
     *
     * @param throwable 网络异常
     * @param msg 错误信息
     * @param url 请求地址
     * @param cancelled 是否被取消
     */
    fun dispatchError(throwable: Throwable, msg: String, url: URL, cancelled: Boolean) {
        //添加到队列中
        executor.execute {
            notifyError(throwable, msg, url, cancelled)
        }
    }

    @JvmStatic
    val appContext: Context?
        get() = appContextRef?.get()

    @JvmStatic
    fun getApiEndpoint(): String? {
        return ApiService.getBaseUrl()
    }

    fun getLogger(): Logger {
        return logger
    }

    @JvmStatic
    private fun notifyDnsResolved(
        hostname: String, ipList: List<InetAddress>, port: Int, type: String
    ) {
        listeners.forEach {
            it.onDnsResolved(hostname, ipList, port, type)
        }
    }

    @JvmStatic
    private fun notifyTokenRefresh(tokenState: TokenState, source: String) {
        listeners.forEach {
            it.onTokenRefresh(tokenState, source)
        }
    }

    @JvmStatic
    private fun notifyResponse(response: ApiResponse<*>) {
        listeners.forEach {
            it.onResponse(response)
        }
    }

    @JvmStatic
    private fun notifyError(throwable: Throwable, msg: String, url: URL, cancelled: Boolean) {
        val errorCode = throwable.toErrorCode()
        // One NetworkError instance is built and shared by all listeners.
        val networkError = NetworkError(errorCode, msg, url, cancelled, throwable)
        listeners.forEach {
            it.onError(networkError)
        }
    }

    /**
     * 对于抛出的Throwable，返回对应的错误码
     *
     * @return errorCode
     */
    private fun Throwable.toErrorCode(): Int {
        val errorCode: Int = when {
            // Checked first and case-sensitively: a message "timeout" yields 4097 even when
            // offline, while a null message or "Read timed out" falls through to the connectivity
            // check, giving 4098 without network and 4096 otherwise.
            message?.contains("timeout") ?: false || message?.contains("time out") ?: false -> 4097
            !NetworkUtil.isNetworkAvailable(appContext) -> 4098
            else -> 4096
        }
        return errorCode
    }
}
