/*
 * Wraps an Android WebView inside a host activity's container view, configured through a Builder
 * that collects the container, title bar, presenter and flags. The constructor only creates the
 * WebView. The views are laid out in a ConstraintLayout when attachViews runs, either called
 * directly or reached through go. go validates the URL and loads it, adding the JsHeaderBridge
 * headers for hosts that isWhitelistedHost accepts. If the WebView could not be created, go may
 * show an update dialog or close the container instead. Two inner clients handle WebView
 * callbacks: one forwards console, progress, title and file-chooser events, and the other injects
 * window.h5InitData, routes scheme and system URLs elsewhere, serves gift files from local storage
 * and can refetch GET requests through OkHttp. As a DefaultLifecycleObserver the class pauses,
 * resumes and destroys the WebView along with its owner.
 */
package com.obrovan.core.webview.view

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import webview.chrome.WebChromeEvents
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.core.uikit.view.UiKitLoadingView
import com.obrovan.core.webview.R
import com.obrovan.core.webview.util.WebFileChooser
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.util2.DateFormatter
import app.util2.dpToPx
import container.ContainerInfo
import app.core2.ActivityUtils
import app.core2.ToastUtils
import gift.res.GiftResRepository
import app.i18n.I18nResources
import app.config2.GlobalHeaders
import app.network.NetworkManager
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import app.webview.presenter.WebViewPresenter
import app.route3.RouteDispatcher
import storage.StorageManager
import webview.tracking.WebViewTracker
import app.webview.WebViewLogger
import app.webview.WebViewManager
import app.webview.guard.UrlRuleMatcher
import app.webview.guard.WebUrlValidator
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * 内部自定义的WebView
 *
 */
class CustomWebView private constructor(builder: Builder) :
    DefaultLifecycleObserver {

    private val TAG = CustomWebView::class.java.simpleName

    private val bufferSize = 8 * 1024 * 1024

    private var activity: AppCompatActivity? = null
    private var containerView: ViewGroup? = null
    /**
     * Null when createWebView threw or after destroyWebView. go tries to create it again when it
     * is null, and every other use goes through a safe call.
     */
    private var webView: MiWebView? = null

    private var titleBar: WebViewTitleBar? = null
    /**
     * Last title reported by onReceivedTitle, with null stored as empty. getCurrentUrl prefers it
     * over the URL.
     */
    private var title = ""

    /**
     * When null, the presenter is registered under the interface name from WebViewManager's
     * current config.
     */
    private var jsInterfaceName: String? = null
    private var presenter: WebViewPresenter? = null
    /**
     * Created on the first file-chooser request and dropped by destroyWebView, so a later request
     * builds a new one.
     */
    private var fileChooser: WebFileChooser? = null
    /**
     * Passed to the file chooser on every request.
     */
    private var multipleFiles: Boolean = false
    /**
     * Read at callback time, so a listener set after build still receives later events.
     */
    private var webChromeEvents: WebChromeEvents? = null

    /**
     * The container cast to ConstraintLayout, or null for any other layout. In that case every
     * constraint below falls back to PARENT_ID.
     */
    private var rootLayout: ConstraintLayout? = null

    private var showLoading: Boolean = true
    private var enableJsBridge: Boolean = true
    /**
     * True lets the WebView fill the whole layout under the title bar. False with a title bar
     * starts the WebView below the bar.
     */
    private var titleBarOverlay: Boolean = false
    private var transparentBackground: Boolean = false
    private var nestedScroll: Boolean = false
    private var loadingView: UiKitLoadingView? = null

    /**
     * Set by go to the validated URL, which is empty when validation fails.
     */
    private var currentUrl: String? = null

    /**
     * Written on the UI thread in onPageStarted and read by the injected getHeader, which WebView
     * calls on its JavaScript bridge thread rather than the UI thread.
     */
    @Volatile
    private var pageUrl: String? = null

    /**
     * Weak, so the container is not kept alive by this object. Every get() is followed by a safe
     * call because the referent may be gone.
     */
    private var containerRef: WeakReference<ContainerInfo?> = WeakReference(null)

    /**
     * Copies the builder fields before createWebView, because createWebView reads activity and
     * transparentBackground.
     */
    init {
        containerView = builder.containerView
        activity = builder.activity
        titleBar = builder.titleBar
        presenter = builder.presenter
        jsInterfaceName = builder.jsInterfaceName
        titleBarOverlay = builder.titleBarOverlay
        showLoading = builder.showLoading
        enableJsBridge = builder.enableJsBridge
        transparentBackground = builder.transparent
        rootLayout = containerView as? ConstraintLayout
        // Gives the root an id so the title bar, WebView and loading view can constrain to it by
        // id.
        rootLayout?.id = R.id.webview_container
        containerRef = WeakReference(builder.webContainer)
        nestedScroll = builder.nestedScroll
        // Any failure is swallowed here and leaves webView null; go then retries creation and
        // reports the error.
        try {
            createWebView(nestedScroll)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * After this, go creates a fresh WebView, because it checks webView for null first.
     */
    fun destroyWebView() {
        webView?.destroy()
        webView = null
        presenter = null
        fileChooser = null
    }

    /**
     * Constraining all four sides to the layout centres the loading view. Without an activity,
     * loadingView stays null and nothing is added.
     */
    private fun showLoadingView(layout: ConstraintLayout?) {
        loadingView = activity?.let { UiKitLoadingView(it) }
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.topToTop = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
        loadingView?.layoutParams = params
        layout?.addView(loadingView)
        loadingView?.show()
    }

    /**
     * Only sets the id and 45dp top-pinned params. attachViews adds the bar to the container
     * afterwards, and attachWebView reads the id set here.
     */
    private fun showTitleBar(layout: ConstraintLayout?) {
        if (null != titleBar) {
            titleBar?.id = R.id.webview_title_bar
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                45f.dpToPx()
            )
            params.topToTop = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
            params.startToStart = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
            titleBar?.layoutParams = params
        }
    }

    /**
     * Installs both clients, the settings and the JavaScript bridges, then computes layout params.
     * The view itself is added by attachViews.
     */
    @SuppressLint("JavascriptInterface")
    private fun attachWebView(layout: ConstraintLayout?) {
        webView?.webChromeClient = WebChromeClientImpl()
        webView?.webViewClient = WebViewClientImpl()
        applyWebSettings()
        // Both JavaScript interfaces are registered only when the bridge is enabled, and the
        // presenter only when one was supplied.
        if (enableJsBridge) {
            presenter?.let {
                webView?.addJavascriptInterface(
                    it,
                    jsInterfaceName ?: WebViewManager.currentConfig().jsInterfaceName
                )
            }
            if (WebViewManager.currentConfig().enabled) {
                webView?.addJavascriptInterface(object {
                    // Returns the global headers as JSON only while the current page's host is
                    // whitelisted, and "{}" otherwise. This keeps other pages from reading them.
                    @JavascriptInterface
                    fun getHeader(): String {
                        return if (isWhitelistedHost(pageUrl)) JsHeaderBridge.getHeader() else "{}"
                    }
                }, "H5InitDataTemp")
            }
        }
        // A height of 0 makes the WebView's height follow its constraints. Example: with a 45dp
        // title bar in an 800dp layout, the WebView spans the remaining 755dp between the bar's
        // bottom and the layout's bottom.
        val params: ConstraintLayout.LayoutParams = if (!titleBarOverlay && null != titleBar) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0,
            )
        } else {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
        if (!titleBarOverlay && null != titleBar) {
            // Depends on showTitleBar having set the bar's id, which is why attachViews calls
            // showTitleBar first.
            params.topToBottom = titleBar?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            params.topToTop = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
        }
        params.bottomToBottom = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = layout?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
        webView?.layoutParams = params
    }

    /**
     * The WebView is added before the title bar and the loading view last, so later children draw
     * on top of earlier ones. go reaches this through attachIfConstraint only while neither view
     * has a parent.
     */
    fun attachViews() {
        showTitleBar(rootLayout)
        attachWebView(rootLayout)
        if (null != webView) {
            containerView?.addView(webView)
        }
        if (null != titleBar) {
            containerView?.addView(titleBar)
        }
        if (showLoading) {
            showLoadingView(rootLayout)
        }
    }

    /**
     * Does nothing until a file chooser has been opened.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fileChooser?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Settings are applied to the current WebView only, so a WebView recreated by go gets them
     * when attachViews runs again.
     */
    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    private fun applyWebSettings() {
        val webSettings: WebSettings? = webView?.settings
        // 使用h5监听的userAgent
        webSettings?.userAgentString =
            WebViewManager.currentConfig().host + webSettings?.userAgentString
        webSettings?.javaScriptEnabled = true //设置WebView属性,运行执行js脚本
        webSettings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.domStorageEnabled = true
        webSettings?.databaseEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        val appCacheDir: String? = activity?.applicationContext?.cacheDir?.absolutePath
        val databasePath: String = appCacheDir + "/webcache"
        webSettings?.databasePath = databasePath
        webSettings?.allowFileAccess = true // 允许访问文件
        // This switch is process-wide, so in debug config it enables inspection of every WebView
        // in the app.
        if (WebViewManager.currentConfig().debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webView?.settings?.allowUniversalAccessFromFileURLs = true
        webView?.settings?.allowFileAccessFromFileURLs = true
    }

    fun setWebChromeEvents(events: WebChromeEvents?) {
        this.webChromeEvents = events
    }

    /**
     * activity!! throws when no activity was given. Both callers catch it and leave webView null.
     */
    private fun createWebView(nestedScroll: Boolean) {
        webView = if (!nestedScroll) MiWebView(activity!!) else NestedScrollWebView(activity!!)
        webView?.id = R.id.webview_content
        // Clears both the background colour and the background drawable's alpha, so the host view
        // shows through.
        if (transparentBackground) {
            webView?.setBackgroundColor(Color.TRANSPARENT)
            webView?.background?.alpha = 0
        }
    }

    /**
     * Forwards chrome events to webChromeEvents and keeps the title bar and file chooser in step
     * with the page.
     */
    private inner class WebChromeClientImpl : WebChromeClient() {

        private val TAG: String = WebChromeClientImpl::class.java.simpleName

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            WebViewLogger.logger.trace(
                TAG, "onConsoleMessage :: ${consoleMessage.sourceId()}(${
                    consoleMessage.lineNumber()
                }) :${consoleMessage.message()}"
            )
            // With no listener this returns true, which tells WebView the message was handled, so
            // only the trace above records it.
            return webChromeEvents?.onConsoleMessage(consoleMessage) ?: true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            WebViewLogger.logger
                .trace(TAG, "onProgressChanged :: newProgress = $newProgress")
            super.onProgressChanged(view, newProgress)
            webChromeEvents?.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, t: String?) {
            super.onReceivedTitle(view, t)
            WebViewLogger.logger.trace(TAG, "onReceivedTitle :: title = $t")
            // Every title, even an empty one, replaces the previous title and the title-bar text.
            title = t ?: ""
            titleBar?.setTitleText(title)
        }

        /**
         * Only the first accept type is passed on. Returning true commits this client to
         * delivering the result through filePathCallback, which the chooser does in
         * onActivityResult.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            WebViewLogger.logger.d(
                TAG, "onShowFileChooser :: acceptTypes = ${
                    fileChooserParams?.acceptTypes?.joinToString()
                }"
            )
            if (fileChooser == null) {
                fileChooser = WebFileChooser(activity!!)
            }
            fileChooser?.onShowFileChooser(
                filePathCallback,
                multipleFiles,
                fileChooserParams?.acceptTypes?.get(0)
            )
            return true
        }

    }

    /**
     * Called with a MIME type, not a URL. It is true for types such as image/png, audio/mpeg or
     * video/mp4, and false for null.
     */
    private fun isMediaUrl(url: String?): Boolean =
        url?.startsWith("image") == true || url?.startsWith("audio") == true || url?.startsWith("video") == true

    /**
     * 取Content-Type中的mime类型部分。
     */
    private fun contentTypeOf(contentType: String?): String? {
        // Returns the part before the first semicolon. For example, "text/html; charset=utf-8"
        // gives "text/html", and a value with no semicolon is returned whole.
        if (contentType == null) {
            return null
        }
        return contentType.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }

    /**
     * 取Content-Type中第二段参数"="之后的值，即charset。
     */
    private fun charsetOf(contentType: String?): String? {
        // Only the segment after the first semicolon is read. For example, "text/html;
        // charset=utf-8" gives "utf-8". A lone type, or a segment without "=", gives null.
        if (contentType == null) {
            return null
        }
        val parts = contentType.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (parts.size <= 1) {
            return null
        }
        val param = parts[1]
        if (!param.contains("=")) {
            return null
        }
        return param.substring(param.indexOf("=") + 1)
    }

    /**
     * Times the first page load for WebViewTracker, injects headers and redirects navigations, and
     * can answer resource requests from local files or an OkHttp refetch.
     */
    private inner class WebViewClientImpl : WebViewClient() {
        private val TAG = WebViewClientImpl::class.java.simpleName
        /**
         * Elapsed-realtime milliseconds at the most recent page start. It is the baseline for the
         * load cost when the container has no creation time.
         */
        private var lastPageStartTime : AtomicLong = AtomicLong(0)

        /**
         * Makes trackLoading fire once per client instance, and attachWebView installs a new
         * instance each time it runs.
         */
        private val firstLoaded: AtomicBoolean = AtomicBoolean(false)

        /**
         * Must match the whole path. For example, "gifts/12.svga" matches, while ".mp4" alone does
         * not, because at least one character is needed before the dot.
         */
        private val urlSchemeRegex : Regex by lazy { Regex(".+\\.(svga|mp4)") }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            WebViewLogger.logger
                .trace(TAG, "doUpdateVisitedHistory :: isReload = $isReload, url = $url")

            // Revisiting the page's original URL restarts the load timer.
            if (url != null && url == view?.originalUrl){
                lastPageStartTime.set(SystemClock.elapsedRealtime())
            }
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onLoadResource(view: WebView?, urlOfResource: String?) {
            super.onLoadResource(view, urlOfResource)
            WebViewLogger.logger
                .trace(TAG, "CustomWebViewClient -> onLoadResource :: url = $urlOfResource")
        }

        /**
         * Hides the loading view, notifies the listener and reports the first load's duration.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingView?.hide()
            webChromeEvents?.onPageFinished(view, url)

            // A container creation time above zero is preferred as the start. For example, created
            // at 1000 and finished at 3500 gives cost 2500ms; otherwise the page-start time is
            // used.
            val containerCreateAt = containerRef.get()?.containerCreateAt ?: -1L
            val useContainerCreateAt = containerCreateAt > 0
            val cost = SystemClock.elapsedRealtime() - if (!useContainerCreateAt) lastPageStartTime.get() else containerCreateAt
            // A finished URL that differs from the WebView's original URL counts as a redirect.
            val isRedirect = url != view?.originalUrl
            WebViewLogger.logger.v(TAG, "onPageFinished :: firstPageLoad = ${firstLoaded.get()}, cost = $cost, isRedirect = $isRedirect, useContainerCreateAt = $useContainerCreateAt, url = $url")
            // getAndSet returns false only on the first call, so later pages and reloads are not
            // tracked.
            if (!(firstLoaded.getAndSet(true))) {
                WebViewTracker.trackLoading(
                    url ?: "",
                    cost,
                    containerRef.get()?.containerType ?: "",
                    isRedirect,
                    useContainerCreateAt
                )
            }
        }

        /**
         * pageUrl is set first so the injected getHeader judges the new page. Whitelisted pages
         * also get window.h5InitData holding the current headers.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageUrl = url
            super.onPageStarted(view, url, favicon)
            if (isWhitelistedHost(url)) {
                WebViewLogger.logger.i(TAG, "onPageStarted :: url = $url")
                val headers = JsonUtil.toJson(JsHeaderBridge.getHeaders())
                val response = "window.h5InitData={'header':$headers}"
                webView?.evaluateJavascript(response, null)
            }
            lastPageStartTime.set(SystemClock.elapsedRealtime())

            WebViewLogger.logger.trace(TAG, "onPageStarted :: url = $url")
            // The loading view is shown again for each page start and hidden in onPageFinished.
            if (loadingView?.visibility != View.VISIBLE) {
                loadingView?.show()
            }
            webChromeEvents?.onPageStarted(view, url, favicon)
        }

        /**
         * A missing error becomes code -1 with an empty description, and a missing request URL
         * becomes empty.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            webChromeEvents?.onReceivedError(
                view,
                error?.errorCode ?: -1,
                error?.description?.toString() ?: "",
                request?.url?.toString() ?: ""
            )
        }

        /**
         * did_crash is only recorded from API 26, where RenderProcessGoneDetail provides it. The
         * result of super decides what happens to the app after the render process is lost.
         */
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            Analytics.getInstance().track("/webview/crash") {
                put("url", view?.url ?: "")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    put("did_crash", detail?.didCrash() ?: false)
                }
            }
            return super.onRenderProcessGone(view, detail)
        }

        /**
         * Serves gift .svga and .mp4 files from GiftResRepository for http or https URLs carrying
         * a non-blank gift_id. The newer overload also calls this method directly.
         */
        @Suppress("DEPRECATION")
        override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
            WebViewLogger.logger.v(TAG, "shouldInterceptRequest[Deprecated] :: url = $url")
            if (url == null) return null

            if (!(url.startsWith("https://") || url.startsWith("http://"))) {
                return null
            }

            try {
                val uri = Uri.parse(url)

                // Drops the leading slash, so "/a/b.svga" becomes "a/b.svga" for the regex.
                val path = uri.path?.substringAfter("/", "") ?: ""

                val giftId = uri.getQueryParameter("gift_id")

                if (urlSchemeRegex.matches(path)
                    && !giftId.isNullOrBlank()
                ) {
                    val type = path.substringAfterLast(".")
                    val file = when (type) {
                        "svga" -> File(GiftResRepository.getSvgaResPath(giftId))
                        "mp4" -> File(GiftResRepository.getMp4ResPath(giftId))
                        else -> null
                    }

                    if (file != null && file.exists()) {
                        WebViewLogger.logger.v(
                            TAG,
                            "shouldInterceptRequest[Deprecated] :: intercept matched, url = $url"
                        )

                        // mp4 is served as video/mp4 and svga as an octet stream. The CORS headers
                        // let page scripts read the file as a cross-origin response.
                        return WebResourceResponse(
                            if (type == "mp4") "video/mp4" else "application/octet-stream",
                            "utf-8",
                            200,
                            "OK",
                            mapOf(
                                "access-control-allow-headers" to "*",
                                "access-control-allow-methods" to "*",
                                "access-control-allow-origin" to "*",
                                "access-control-max-age" to "3600"
                            ),
                            file.inputStream()
                        )
                    } else {
                        // Falls through to the network when the local file is missing.
                        WebViewLogger.logger.w(
                            TAG,
                            "shouldInterceptRequest[Deprecated] :: intercept matched but can't provide, url = $url" +
                                    ", looking for path = ${file?.path}"
                        )
                    }
                }
            } catch (e: Exception) {
                // Any parsing or file error is logged, and the request falls through to super.
                WebViewLogger.logger
                    .e(TAG, e, "shouldInterceptRequest[Deprecated] :: exp, url = $url")
            }

            return super.shouldInterceptRequest(webView, url)
        }

        /**
         * Checks in order: the schema rule goes to RouteDispatcher, system rules go to the
         * external browser, and whitelisted hosts are reloaded with headers. Anything else is left
         * to the WebView.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            WebViewLogger.logger.d(TAG, "shouldOverrideUrlLoading :: url = $url")
            if (request.url.scheme == WebViewManager.currentConfig().urlRules.schemaRule) {
                WebViewLogger.logger
                    .v(TAG, "shouldOverrideUrlLoading :: open by schema manager, url = $url")
                RouteDispatcher.dispatch(request.url)
                return true
            }
            if (UrlRuleMatcher.findMatchingRule(
                    url,
                    *WebViewManager.currentConfig().urlRules.systemRules.toTypedArray()
                ) != null
            ) {
                WebViewLogger.logger
                    .v(TAG, "shouldOverrideUrlLoading :: open by system, url = $url")
                val result = WebUrlValidator.openInSystemBrowser(activity, Uri.parse(url))
                // The activity closes only when the external open succeeded and the config asks
                // for it.
                if (result && WebViewManager.currentConfig().urlRules.closeAfterSystemHandled) {
                    activity?.finish()
                }
                return true
            }
            // Returning true cancels WebView's own navigation. The reload through loadUrl then
            // sends the JsHeaderBridge headers with the request.
            if (isWhitelistedHost(url)) {
                val headers = JsonUtil.toJson(JsHeaderBridge.getHeaders())
                val response = "window.h5InitData={'header':$headers}"
                webView?.evaluateJavascript(response, null)
                val headerMap = JsHeaderBridge.getHeaders()
                // JSHookAop.loadUrl is called with the same arguments right before every loadUrl
                // in this class.
                JSHookAop.loadUrl(view, url, headerMap)
                view.loadUrl(url, headerMap)
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * WebView calls this off the UI thread. Local gift files win first, then the security
         * refetch, and a null from both lets WebView load normally.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            WebViewLogger.logger.v(TAG, "shouldInterceptRequest :: url = ${request?.url}")

            if (request != null) {
                val deprecatedResponse = shouldInterceptRequest(view, request.url?.toString())
                if (deprecatedResponse != null) {
                    return deprecatedResponse
                }

                val securityConfig = WebViewManager.currentConfig().securityCheck
                if (securityConfig?.isSecurityCheckEnabled() == true) {
                    val interceptedResponse = shouldInterceptRequestWithSecurity(request)
                    if (interceptedResponse != null) {
                        return interceptedResponse
                    }
                }
            }

            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Refetches only http or https GET requests whose host the security config says to block,
         * and whose URL and headers are present. Every other case, and every exception, returns
         * null.
         */
        private fun shouldInterceptRequestWithSecurity(
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val scheme = request?.url?.scheme?.trim()
            val method = request?.method
            val requestHeaders = request?.requestHeaders
            val originUrl = request?.url?.toString()
            return try {
                val config = WebViewManager.currentConfig().securityCheck
                val shouldBlock =
                    config?.shouldBlockUrl(request?.url?.host) ?: false

                if (config != null && shouldBlock) {

                    if (scheme.equals("http", ignoreCase = true) || scheme.equals(
                            "https",
                            ignoreCase = true
                        )
                    ) {
                        if (method.equals("get", ignoreCase = true)) {
                            if (originUrl != null && requestHeaders != null) {
                                val httpOkRequest = Request.Builder()
                                    .url(originUrl)
                                    .headers(requestHeaders.toHeaders())
                                    .build()

                                val httpOkCall =
                                    ApiService.getBaseClient().newCall(httpOkRequest)
                                // The synchronous call runs on the WebView's request thread, not
                                // the UI thread.
                                val response = FirebasePerfOkHttpClient.execute(httpOkCall)
                                try {

                                val contentType = response.body?.contentType()?.toString()
                                val mimeType = contentTypeOf(contentType)
                                var charset = charsetOf(contentType)

                                // Without a MIME type the response is closed and null is returned,
                                // so WebView fetches the resource itself.
                                if (mimeType.isNullOrEmpty()) {
                                    response.close()
                                    null
                                } else {
                                    // Text-like types with no charset get the platform default.
                                    // For example, "application/json" becomes "application/json"
                                    // plus the default charset name, while "image/png" keeps a
                                    // null charset.
                                    if (!isMediaUrl(mimeType) && charset.isNullOrEmpty()) {
                                        charset = Charset.defaultCharset().displayName()
                                    }

                                    // The body stream is handed to WebView, which reads it after
                                    // this method returns, so the response is not closed on this
                                    // path.
                                    val webResourceResponse = WebResourceResponse(
                                        mimeType,
                                        charset,
                                        response.body?.byteStream()
                                    )

                                    val code = response.code
                                    val msg =
                                        if (!response.message.isNullOrEmpty()) response.message else "OK"

                                    webResourceResponse.setStatusCodeAndReasonPhrase(code, msg)
                                    // Only the first value of each header name is kept. For
                                    // example, two Set-Cookie lines become one.
                                    webResourceResponse.responseHeaders =
                                        response.headers.toMultimap()
                                            .mapValues { it.value.first() }

                                    webResourceResponse
                                }
                                } catch (e: Exception) {
                                    // Closes the response before rethrowing, and the outer catch
                                    // then turns the error into null.
                                    response.close()
                                    throw e
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

    }

    /**
     * Returns the page title when one is set and not blank, otherwise the URL last passed to go,
     * or empty.
     */
    fun getCurrentUrl(): String {
        var result = title
        if (result.isBlank()) {
            result = getLastUrl() ?: ""
        }
        return result
    }

    fun getLastUrl() = this.currentUrl

    fun getWebView() = webView

    /**
     * 加载url，可传入需要额外携带的HEADER。
     */
    fun go(url: String?, additionalHttpHeaders: Map<String, String> = emptyMap()): CustomWebView {
        // Recreates a missing WebView, attaches views, validates the URL, then loads it with
        // headers chosen by host. It returns this for chaining.
        if (null == webView) {
            try {
                createWebView(nestedScroll)
            } catch (t: Throwable) {
                Analytics.getInstance().track("/core/webview/error") {
                    put("message", t.message ?: "")
                    put("url", currentUrl ?: "")
                    put("stack_trace", Log.getStackTraceString(t))
                }
                // The record is stored as "date/count". With today as D, the record "D/2" becomes
                // "2", giving a count of 2. A record from another day fails toIntOrNull and gives
                // 0, so the count restarts each day.
                val showRecord = StorageManager.getPrimaryStore().getString("webview_update_assist_show_count")
                val today = DateFormatter.currentDate()
                // 记录格式为"日期/次数"
                val showCount = showRecord?.replace("$today/", "")?.toIntOrNull() ?: 0
                WebViewLogger.logger.e(TAG, t, "createWebView :: exp, assist showed $showCount")
                // The dialog is shown only for a non-blank URL that the config's predicate accepts
                // and while today's count is under the daily maximum. Otherwise a toast is shown
                // and the container closes.
                if (!url.isNullOrBlank()
                    && WebViewManager.currentConfig().webViewUpdateAssist.showUpdateAssist.invoke(Uri.parse(url))
                    && showCount < WebViewManager.currentConfig().webViewUpdateAssist.maxCountPerDay
                ) {
                    if (activity != null) {
                        StorageManager.getPrimaryStore().putString(
                            "webview_update_assist_show_count",
                            "$today/${showCount + 1}"
                        )
                        showUpdateDialog(activity!!)
                    } else {
                        ToastUtils.showToast(R.string.webview_update_title)
                        containerRef.get()?.close()
                    }
                } else {
                    ToastUtils.showToast(R.string.webview_update_title)
                    containerRef.get()?.close()
                }
            }
        }
        // Attaches the views on the first go for ConstraintLayout containers, or after a recreated
        // WebView has no parent.
        attachIfConstraint()
        // A null result from validation is treated like a blank URL.
        val realUrl = WebUrlValidator.validateUrl(url ?: "") ?: ""

        if (realUrl.isBlank()) {
            val container = containerRef.get()
            var containerName = "null"
            if (container != null) {
                try {
                    // If reading the class name fails, "null" is reported instead.
                    containerName = container.javaClass.simpleName
                } catch (e: Exception) {
                }
            }
            Analytics.getInstance().track("/core/webview/invalidateUrl") {
                put("url", url ?: "")
                put("container", containerName)
            }
            container?.close()
        }

        WebViewLogger.logger.i(
            TAG,
            "go :: url = $url, realUrl = $realUrl, headers = ${additionalHttpHeaders.map { "${it.key}=${it.value}" }.joinToString()}"
        )
        currentUrl = realUrl
        // 可信域名加载时携带全局header
        if (isWhitelistedHost(realUrl)) {
            val headerMap = JsHeaderBridge.getHeaders()
            if(additionalHttpHeaders.isNotEmpty()){
                headerMap.putAll(additionalHttpHeaders)
            }
            webView?.let {
                JSHookAop.loadUrl(it, realUrl, headerMap)
                it.loadUrl(realUrl, headerMap)
            }
        } else {
            // Other hosts receive only the caller's extra headers.
            webView?.let {
                JSHookAop.loadUrl(it, realUrl, additionalHttpHeaders)
                it.loadUrl(realUrl, additionalHttpHeaders)
            }
        }
        return this
    }

    /**
     * 检查传入的url的host是否为可信域名，若是，则需要携带自定义的header
     */
    private fun isWhitelistedHost(url: String?): Boolean {
        // False whenever the config is disabled. Every URL passes in debug config. Otherwise the
        // host must equal the configured test or prod host, ignoring case.
        val host = if (url != null) Uri.parse(url)?.host ?: "" else ""
        return if (!WebViewManager.currentConfig().enabled) false else if (WebViewManager.currentConfig().debug || host.equals(
                WebViewManager.currentConfig().h5HostConfig.testHost, true
            ) || host.equals(
                WebViewManager.currentConfig().h5HostConfig.prodHost, true
            )
        ) {
            true
        } else false
    }

    /**
     * 内部注入的可以从JS中访问获取新的header信息的存取器。
     */
    object JsHeaderBridge {

        /**
         * Shared object that serves the global headers to JavaScript as JSON. A serialization
         * failure is tracked and answered with "{}".
         */
        @JavascriptInterface
        fun getHeader(): String {
            val result: String = try {
                JsonUtil.toJson(getHeaders())
            } catch (e: Exception) {
                Analytics.getInstance().track("/webview/header_error") {
                    put("error", e.message ?: "")
                }
                "{}"
            }
            return result
        }

        fun getHeaders(): MutableMap<String, String> {
            // Each call builds a new map, so callers such as go can add to it. The insertion order
            // keeps the fixed keys before the extras.
            val map: MutableMap<String, String> = LinkedHashMap()
            val headers: GlobalHeaders = NetworkManager.config.featureConfig.globalHeaders
            map["Codetag"] = headers.codeTag.toString()
            map["Apikey"] = headers.apiKey.toString()
            map["Channel"] = headers.channel.toString()
            map["Memberid"] = headers.memberId.toString()
            map["Deviceid"] = headers.uuid.toString()
            map["Language"] = DeviceUtil.getLanguage()
            // Holds whatever NetworkManager.getApiEndpoint returns, or empty when that is null.
            map["Authorization"] = NetworkManager.getApiEndpoint().orEmpty()
            // Extra headers with null values are skipped. An extra header with the same key as a
            // fixed one overwrites it.
            headers.extraHeaders.entries.forEach { (k, v) ->
                v?.let {
                    map[k] = v
                }
            }
            // The full map is logged only in debug config.
            if (WebViewManager.currentConfig().debug) {
                WebViewLogger.logger.i("CustomWebView", "getNetworkGlobalHeader :: $map")
            }
            return map
        }
    }

    private fun attachIfConstraint() {
        // Requires a ConstraintLayout container and an activity, and requires that neither the
        // WebView nor the title bar already has a parent. A null view has no parent, so it does
        // not block attaching.
        if (containerView != null && activity != null && containerView !is LinearLayout && containerView !is RelativeLayout && containerView is ConstraintLayout && webView?.parent == null && titleBar?.parent == null) {
            attachViews()
        }
    }

    /**
     * Sets the shared flag while the dialog is visible. Dismissing it closes the container unless
     * the activity is already finishing, and then clears the flag.
     */
    fun showUpdateDialog(activity: Activity) {
        isShowingUpdateDialog = true
        val dialog = UiKitTextHintDialog(activity)
            .setTitleRes(R.string.webview_update_title)
            .setContentText(
                HtmlCompat.fromHtml(
                    I18nResources.getString(
                        activity,
                        R.string.webview_update_content
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            )
            .setPositiveText(
                I18nResources.getString(
                    activity,
                    R.string.webview_update_action
                )
            )
            .setClickListener(UpdateDialogListener())
        dialog.setOnDismissListener {
            if (!activity.isFinishing) {
                containerRef.get()?.close()
            }
            isShowingUpdateDialog = false
        }
        dialog.show()
    }

    /**
     * Calls the named page function with data as a template literal. Backslashes are escaped first
     * so the ones added for backticks and dollar signs are not doubled. For example, data a`b
     * becomes `a\`b`.
     */
    fun evaluateScript(name: String?, data: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        val js = "javascript:$name(`${
            (data ?: "").replace("\\", "\\\\").replace("`", "\\`").replace("\$", "\\\$")
        }`)"
        WebViewLogger.logger.v(TAG, "loadFunction :: $js")
        webView?.let {
            JSHookAop.loadUrl(it, js)
            it.loadUrl(js)
        }
    }

    /**
     * Same call and escaping as evaluateScript, wrapped in try/catch. A thrown error is logged to
     * the page console together with the function name.
     */
    fun tryEvaluateScript(name: String?, data: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        val js = "javascript:try{$name(`${
            (data ?: "").replace("\\", "\\\\").replace("`", "\\`").replace("\$", "\\\$")
        }`)}catch(e){console.log(\"$name\", e)}"
        WebViewLogger.logger.v(TAG, "tryLoadFunction :: $js")
        webView?.let {
            JSHookAop.loadUrl(it, js)
            it.loadUrl(js)
        }
    }

    /**
     * Only the positive button adds behaviour. The other overrides defer to the interface
     * defaults.
     */
    class UpdateDialogListener : UiKitTextHintDialog.OnClickListener {
        override fun onDismiss(dialog: UiKitTextHintDialog) {
            super.onDismiss(dialog)
        }

        override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
            super.onPositiveClick(customTextHintDialog)
            val context = ActivityUtils.getAppContext()
            // Opens the store page for the system WebView package through a market URI, using the
            // application context.
            val uri = Uri.parse("market://details?id=com.google.android.webview")
            WebUrlValidator.openInSystemBrowser(context, uri)
        }

        override fun onNegativeClick(dialog: UiKitTextHintDialog) {
            super.onNegativeClick(dialog)
        }
    }

    /**
     * Frees the WebView when the observed owner is destroyed, which requires this object to be
     * registered as that owner's observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroyWebView()
    }

    /**
     * Forwards the owner's pause to the WebView, if one exists.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        webView?.onPause()
    }

    /**
     * Forwards the owner's resume to the WebView, if one exists.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        webView?.onResume()
    }

    companion object {
        /**
         * One flag shared by all instances, true from showUpdateDialog until that dialog is
         * dismissed.
         */
        var isShowingUpdateDialog = false
    }

    /**
     * Only the activity is required. nestedScroll and transparent have no setters and are set
     * through their public properties.
     */
    class Builder(context: AppCompatActivity) {
        val activity: AppCompatActivity = context
        var containerView: ViewGroup? = null
        var titleBar: WebViewTitleBar? = null
        var titleBarOverlay = false
        var presenter: WebViewPresenter? = null
        var jsInterfaceName: String? = null
        var showLoading = true
        var enableJsBridge = true
        var nestedScroll = false
        var transparent = false
        var webContainer: ContainerInfo? = null
        fun setContainerView(containerView: ViewGroup?): Builder {
            this.containerView = containerView
            return this
        }

        fun setTitleBar(titleBar: WebViewTitleBar?): Builder {
            this.titleBar = titleBar
            return this
        }

        fun setPresenter(presenter: WebViewPresenter?): Builder {
            this.presenter = presenter
            return this
        }

        fun setJsInterfaceName(jsInterfaceName: String): Builder {
            this.jsInterfaceName = jsInterfaceName
            return this
        }

        fun setEnableJsBridge(enable: Boolean): Builder {
            this.enableJsBridge = enable
            return this
        }

        fun setShowLoading(show: Boolean): Builder {
            this.showLoading = show
            return this
        }

        fun setTitleBarOverlay(overlay: Boolean): Builder {
            this.titleBarOverlay = overlay
            return this
        }

        fun setWebContainer(webContainer: ContainerInfo): Builder {
            this.webContainer = webContainer
            return this
        }

        /**
         * The private constructor creates the WebView immediately. Nothing is attached until
         * attachViews or go runs.
         */
        fun build(): CustomWebView {
            return CustomWebView(this)
        }
    }

}
