/*
 * Sets up the shared network client at startup and reacts to its callbacks. initialize configures
 * NetworkManager with timeouts, the server host and global headers. In the host package it then
 * registers networkListener, adds the signing interceptor and caches the pre-host. networkListener
 * turns server response codes into dialogs, toasts or navigation, records token refresh outcomes
 * in analytics, and reports connection errors. checkLoginState throttles token refresh checks with
 * checkingLogin and lastCheckTime, and configureUid later rewrites the member id header set during
 * initialize.
 */
package app.init

import app.account.AccountManager
import analytics.Analytics
import android.content.Context
import android.util.Log
import app.module4.AppConfig
import app.lorvenia.ApiSignInterceptor
import app.lorvenia.BannedDialogHelper
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.network.service.auth.TokenState
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import app.concurrent.ThreadUtils
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.network5.ApiErrorHandler
import app.res.primary.StringIds
import app.i18n.I18nResources
import app.location.LocationHelper
import app.log4.LogFacade
import model.ApiResponse
import network3.NetworkError
import app.network.NetworkListener
import app.network.NetworkManager
import app.router.Router
import app.config3.AppRuntime
import storage.StorageManager
import app.util2.AppUtils
import java.util.concurrent.atomic.AtomicBoolean

object SessionInitializer {

    private val tag = this::class.java.simpleName

    /**
     * Set while a token refresh started by checkLoginState is in flight, so overlapping calls
     * return at once; it is cleared in the refresh callback or when a call is throttled.
     */
    private val checkingLogin = AtomicBoolean(false)

    @Volatile
    private var lastCheckTime = 0L

    private val networkListener = object : NetworkListener {
        override fun onResponse(response: ApiResponse<*>) {
            val msg: String = response.message ?: ""
            when (response.code) {
                30001 -> {
                    // Code 30001 acts only for a signed-in account. The delayed block looks up the
                    // top activity and shows the banned dialog on it.
                    if (AccountManager.isLoggedIn()) {
                        ThreadUtils.runDelayed {
                            val activity = ActivityUtils.getTopActivity()
                                ?.let {
                                    BannedDialogHelper.showBannedDialog(it, msg)
                                }
                            // With no top activity, the let yields null, so the account is logged
                            // out instead of being shown the dialog.
                            if (activity == null) {
                                AccountManager.logout()
                            }
                        }
                    }
                }

                30003 -> {
                    if (msg.isNotBlank()) ToastUtils.showToastText(msg)
                }

                501003 -> {
                    // Checked before scheduling and again inside the delayed block, because the
                    // top activity can be gone by the time the block runs.
                    if (ActivityUtils.getTopActivity() != null) {
                        ThreadUtils.runDelayed {
                            val topActivity = ActivityUtils.getTopActivity() ?: return@runDelayed
                            UiKitTextHintDialog(topActivity)
                                .setTitle(msg)
                                .setContentText(
                                    ActivityUtils.getTopActivity()
                                        ?.let { I18nResources.getString(it, StringIds.aliveDetectedContent) }
                                        ?: ""
                                )
                                .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                                    // The positive button routes to the alive-detected member
                                    // screen; no other button is handled here.
                                    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                                        Router.navigate("/member/alive_detected")
                                    }
                                })
                                .show()
                        }
                    }
                }

                500002 -> {
                    // The purchase dialog opens even when the message is blank; only the toast
                    // depends on the message.
                    Router.navigate("/feature/products/purchase_gold_dialog")
                    if (msg.isNotBlank()) ToastUtils.showToastText(msg)
                }

                501000 -> {
                    if (msg.isNotBlank()) ToastUtils.showToastText(msg)
                }
            }
        }

        // Every refresh is logged and tracked with its source and state type. Error states add
        // codes and the error text, and exceptions add the message and full stack trace.
        override fun onTokenRefresh(state: TokenState, source: String) {
            LogFacade.verbose(tag, "onRefreshToken :: source = $source, state = $state")
            Analytics.tracker.track("/base/network/refresh_token") {
                put("source", source)
                put("state", state::class.java.simpleName)
                when (state) {
                    is TokenState.Success -> Unit

                    is TokenState.Error -> {
                        put("code", state.code.toString())
                        put("http_code", state.httpCode.toString())
                        put("error", state.error)
                    }

                    is TokenState.Exception -> {
                        put("message", state.throwable.message ?: "")
                        put("throwable", Log.getStackTraceString(state.throwable))
                    }

                    is TokenState.Forbidden -> Unit
                    is TokenState.Cache -> Unit
                }
            }
        }

        // Non-ignored errors go to ApiErrorHandler first, then member-creation failures are also
        // tracked.
        override fun onError(error: NetworkError) {
            // A cancelled call's error comes marked ignore (NetworkManager.dispatchError): no failure to report.
            if (error.ignore) return
            ApiErrorHandler.handleException(ActivityUtils.getAppContext(), error.throwable)

            // Exceptions from reading the URL path or from tracking are swallowed, so they cannot
            // escape this network callback.
            try {
                val path = error.url.path
                // Matches by substring, so any path containing this segment counts as a
                // create-member call.
                if (path.contains("auth/v1/create_member")) {
                    Analytics.apm().track(
                        "create_member",
                        "create_member_result",
                        "1",
                    ) {
                        put("type", "connection_error")
                        put("message", error.throwable.message ?: "")
                    }

                }
            } catch (e: Exception) {
            }
        }
    }

    // Publish builds drop the cached host; other builds cache the current host if none is stored yet
    fun cachePreHost() {
        if (AppConfig.isPublish()) {
            StorageManager.secondaryStore.remove("pre_host_mi")
        } else {
            val cachedHost = StorageManager.secondaryStore.getString("pre_host_mi")
            val cacheAvailable = cachedHost.isNullOrBlank().not()
            if (cacheAvailable.not()) {
                StorageManager.secondaryStore.putString("pre_host_mi", getPreHost())
            }
        }
    }

    /**
     * Returns without refreshing outside the host package, while a check is in flight, or within
     * 500 ms of the last check start.
     */
    fun checkLoginState(context: Context, source: String) {
        if (!AppUtils.isHostPackage(context)) return
        // getAndSet returns the previous value and claims the flag atomically, so only one caller
        // proceeds.
        if (checkingLogin.getAndSet(true)) return
        // The flag must be released here; otherwise every later call would stay blocked.
        if (System.currentTimeMillis() - lastCheckTime < 500) {
            checkingLogin.set(false)
            return
        }
        lastCheckTime = System.currentTimeMillis()
        LogFacade.verbose(tag, "checkLoginState :: checking")
        NetworkManager.refreshToken(source) { state ->
            LogFacade.verbose(tag, "checkLoginState :: tokenState = $state")
            // The flag is cleared on every refresh outcome, before the state is inspected.
            checkingLogin.set(false)
            if (state is TokenState.Error) {
                when (state.code) {
                    // Error code 50004 kicks the user out: a toast with the server error, then
                    // logout, run on the delayed thread.
                    50004 -> {
                        LogFacade.error(tag, "checkLoginState :: logout, kick out")
                        ThreadUtils.runDelayed {
                            ToastUtils.showToastText(state.error)
                            AccountManager.logout()
                        }
                    }
                }
            }
        }
    }

    /**
     * Side effect: in non-publish builds, a stored non-blank host replaces AppConfig's server
     * host. The returned value is AppConfig's host in either case.
     */
    private fun getPreHost(): String {
        val mi = StorageManager.secondaryStore.getString("pre_host_mi").orEmpty()
        if (!AppConfig.isPublish() && mi.isNotBlank()) {
            AppConfig.setServerHost(mi)
        }
        return AppConfig.getServerHost()
    }

    /**
     * The network client is configured for every package, but listener, interceptor, host caching
     * and monitoring are set up only in the host package.
     */
    fun initialize(context: Context) {
        LogFacade.info(tag, "initialize ::")
        NetworkManager.initialize(context) {
            debuggable = false
            readTimeout = 60
            writeTimeout = 60
            defaultClientType = ApiService.ClientType.FULL
            configApiConfig {
                // getPreHost runs here, so a stored host in non-publish builds becomes the base
                // URL.
                serverUrl = getPreHost()
                authorizationApi = "/auth/v1/exchange_token"
                // True only when the remote config value is exactly 1; any null along the chain
                // compares unequal and yields false.
                useALiDns = AppRuntime.instance.store.config.modules?.webview_config?.open_ali_dns_api == 1
            }
            configFeatureConfig {
                configGlobalHeaders {
                    interApp = true
                    apiKey = AppConfig.getDebugFlag()
                    codeTag = AppConfig.getPublishFlag()
                    uuid = LocationHelper.getDeviceId()
                    // The member id header is set only when a member is signed in. configureUid can
                    // overwrite it later.
                    if (AccountManager.uid.isNotBlank()) {
                        memberId = AccountManager.uid
                    }
                }
                configDnsConfig {
                    openCustomDns = false
                    LogFacade.debug(tag, "openCustomDns = $openCustomDns")
                }
                configUrlReplace {
                    enable = false
                }
                configFieldEncryption {
                    enable = false
                }
                configHostSwitch {
                    enable = false
                }
            }
        }

        if (!AppUtils.isHostPackage(context)) return

        // Registered after NetworkManager.initialize, so the listener attaches to the configured
        // client.
        NetworkManager.addListener(networkListener)
        ApiService.addInterceptor(ApiSignInterceptor())
        // Runs after initialize has applied any stored host. In non-publish builds the current
        // host is then stored if no host is cached yet.
        cachePreHost()
        NetworkMonitor.registerListener()
    }

    fun configureUid(context: Context, uid: String) {
        // Overwrites the member id header set in initialize and turns off the network-type header
        // for later requests.
        NetworkManager.configure {
            featureConfig.globalHeaders.enableNetworkType = false
            featureConfig.globalHeaders.memberId = uid
        }
    }
}
