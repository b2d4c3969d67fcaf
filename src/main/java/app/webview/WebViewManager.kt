/*
 * Holds one process-wide WebView configuration and an application context, and reports the
 * installed WebView version after setup. initialize keeps the context, swaps in a non-null config,
 * then reads the WebView package on a background thread and tracks its version. configure changes
 * the current config in place and then calls initialize with that same instance. Readers using
 * currentConfig or readConfig therefore see the one shared mutable object, and later setters such
 * as setWebMemberInfoJson change it for every holder.
 */
package app.webview

import analytics.Analytics
import android.app.Application
import android.content.Context
import android.net.Uri
import app.concurrent.ThreadUtils
import app.webview.presenter.WebViewPresenter
import appinfo.GState
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.webview.bean.WebMemberInfo
import java.lang.ref.WeakReference

object WebViewManager {
    val tag = WebViewManager::class.java.simpleName

    private var contextRef: WeakReference<Context>? = null

    private var config: WebViewConfig = WebViewConfig()

    @JvmStatic
    fun initialize(context: Context, config: WebViewConfig?) {
        WebViewLogger.logger.i(tag, "initialize ::")
        // Only an Application or the applicationContext is kept, never the caller's own context,
        // and it is held weakly.
        contextRef = when (context) {
            is Application -> WeakReference(context)
            else -> WeakReference(context.applicationContext)
        }
        // A null config keeps the previous one, so initialize(context, null) refreshes only the
        // context and the tracking event.
        setConfig(config)
        // 初始化完成进行 WebView 相关数据埋点
        ThreadUtils.execute {
            // A null package info makes the tracked version an empty string through orEmpty.
            val pkgInfo = GState.getWebViewPackageInfo(context)
            val webViewVersion = pkgInfo?.versionName
            Analytics.track("WebView", mapOf("version" to webViewVersion.orEmpty()))
        }
    }

    /**
     * Returns the live instance rather than a copy, so changes made through it reach all readers.
     */
    fun currentConfig(): WebViewConfig = config

    fun configure(context: Context, init: WebViewConfig.() -> Unit) {
        // The local name refers to the same object as the field, so init mutates the shared config
        // before initialize stores it again.
        val config = config
        config.init()
        initialize(context, config)
    }

    fun setConfig(config: WebViewConfig?) {
        WebViewLogger.logger.i(tag, "setConfig :: config = $config")
        // The log line runs before this check, so ignored null calls still show up in the log.
        config ?: return
        this.config = config
    }

    fun readConfig(block: (WebViewConfig) -> Unit) {
        block(config)
    }

    /**
     * Null or empty input leaves any existing member info untouched.
     */
    fun setWebMemberInfoJson(webMemberInfo: String?) {
        if (!webMemberInfo.isNullOrEmpty()) {
            config.webMemberInfo = JsonUtil.parse(webMemberInfo, WebMemberInfo::class.java)
        }
    }

    data class WebViewConfig(
        var debug: Boolean = false,
        var sdkName: String? = null,
        var channel: String? = null,
        var token: String? = null,
        var jsInterfaceName: String = "Mi",
        var host: String? = null,
        var title: String? = null,
        var token2: String? = null,
        var cacheKey: String? = null,
        var userId: String? = null,
        var urlRulesEnabled: Boolean = true,
        var urlRules: UrlRules2 = UrlRules2(),
        // Fails until a JS interface provider has been set
        var extJs: () -> WebViewPresenter = { throw RuntimeException("must set js interface set!!") },
        var webMemberInfo: WebMemberInfo? = null,
        var sensorWhiteList: List<String> = emptyList(),
        var h5HostConfig: H5HostConfig = H5HostConfig(),
        var webViewUpdateAssist: WebViewUpdateAssist = WebViewUpdateAssist(),
        var securityCheck: UrlSecurityCheck? = null,
        var analyticBaseUrl: String = "",
        var analyticBaseHost: String = "",
        var enabled: Boolean = true
    ) {
        // Only debug is printed, so the setConfig log shows none of the token, host or user
        // fields.
        override fun toString(): String {
            return "Config(debug=$debug)"
        }
    }

    data class WebViewUpdateAssist(
        var showUpdateAssist: (Uri) -> Boolean = { false },
        var maxCountPerDay: Int = 3
    ) {
        override fun toString(): String {
            return "WebViewUpdateAssist(showUpdateAssist=$showUpdateAssist, maxCountPerDay=$maxCountPerDay)"
        }
    }

    interface UrlSecurityCheck {
        fun shouldBlockUrl(uri: String?): Boolean
        fun isSecurityCheckEnabled(): Boolean
    }

    data class H5HostConfig(
        var prodHost: String = "",
        var testHost: String = ""
    ) {
    }

    /**
     * Unlike WebViewConfig, this toString prints every field.
     */
    data class UrlRules2(
        var useAllowRules: Boolean = false,
        var allowRules: List<String> = emptyList(),
        var blockRules: List<String> = emptyList(),
        var schemaRule: String = "",
        var systemRules: List<String> = emptyList(),
        var closeAfterSystemHandled: Boolean = false
    ) {
        override fun toString(): String {
            return "UrlRules(useAllowRules=$useAllowRules, " +
                    "allowRules=$allowRules, " +
                    "blockRules=$blockRules, " +
                    "schemaRule=$schemaRule, " +
                    "systemRules=$systemRules, " +
                    "closeAfterSystemHandled=$closeAfterSystemHandled" +
                    ")"
        }
    }
}
