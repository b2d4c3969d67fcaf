/*
 * Hosts a full-screen WebView that loads the page URL passed in the launching intent, together
 * with a pay method and trade type that are attached to every report it makes. Each report goes
 * out twice under the same event name: once as a JSON string through
 * ZalveLiaHandler.sharedService.uploadLog and once as a string map through
 * ZalveLiaHandler.globalCallback.onEvent. Either target is skipped when it is null. A
 * WebViewClient times each page load and reports HTTP errors. Links whose URL does not start with
 * http or file are passed to handleScheme, which launches them as Android intents. If the activity
 * finishes before any load has been reported as complete, finish sends a "not loaded" event.
 */
package com.obrovan.core.tallalin.zalvelia.view

import databinding.ActivityCustomPayWebView2Binding
import androidx.activity.enableEdgeToEdge
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obrovan.core.tallalin.zalvelia.view.js.TallaLinWebViewAgentInterface
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import zalvelia.ZalveLiaHandler
import org.json.JSONObject

class ZalveLiaWebView2Activity: AppCompatActivity() {
    val TAG = ZalveLiaWebView2Activity::class.java.simpleName
    private var url: String? = null
    /**
     * Read from the "payMethod" extra. Sent as zalveLiaMethod in every report, or as an empty
     * string when the extra is absent.
     */
    private var payMethod: String? = null
    private var tradeType: String? = null
    // 页面是否加载成功
    private var pageLoaded: Boolean = false

    /**
     * Becomes null in onDestroy. Every later access goes through ?., so a WebView callback that
     * arrives after teardown does nothing instead of crashing.
     */
    private var binding: ActivityCustomPayWebView2Binding? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        // String replacement is registered before super.onCreate and before the layout is
        // inflated. The matching removeContext call is in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window,false)
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra("url")
        payMethod = intent.getStringExtra("payMethod")
        tradeType = intent.getStringExtra("tradeType")

        binding = ActivityCustomPayWebView2Binding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Insets are handled by onApplyWindowInsets, which can only run after binding has been
        // assigned on the line above.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root,::onApplyWindowInsets)
        initWebView()
    }

    /**
     * 关闭
     */
    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // finish is overridden below, so closing the page this way also sends the not-loaded
        // report when no load has completed.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Applies the status-bar height as the close button's top margin. The navigation-bar insets
     * become left, right and bottom padding on the root. No top padding is added, so the WebView
     * draws under the status bar while the button stays below it. The insets are returned
     * unconsumed.
     */
    private fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat):WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val layoutParams = binding?.closeButton?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = systemBars.top
        binding?.closeButton?.layoutParams = layoutParams

        v.updatePadding(left = systemBars.left, right = systemBars.right, bottom = systemBars.bottom)
        return insets
    }


    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        binding?.closeButton?.setOnClickListener ( ::onCloseClick)
        // The close button stays hidden and the loading view stays shown until onPageStarted
        // fires. With no "url" extra, nothing is loaded and only the loading view is hidden, so
        // the button never appears and the user must use Back.
        binding?.closeButton?.visibility = View.GONE
        binding?.loadingView?.visibility = View.VISIBLE
        // 加载 Web 页面
        url?.let { urlStr ->
            binding?.webView?.apply {
                JSHookAop.loadUrl(this, urlStr)
                this.loadUrl(urlStr)
            }
        } ?: run {
            binding?.loadingView?.visibility = View.GONE
        }
        // 页面加载开始时间
        var lastStartTime: Long = 0
        val webSettings = binding?.webView?.settings
        webSettings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.databaseEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.allowFileAccess = true
        webSettings?.allowUniversalAccessFromFileURLs = false
        webSettings?.allowFileAccessFromFileURLs = false
        webSettings?.useWideViewPort = true

        webSettings?.loadWithOverviewMode = true

        binding?.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding?.webView?.webViewClient = object: WebViewClient() {

            // WebView calls this for any resource request that gets an HTTP error status, not only
            // the main page. A failing image can therefore also hide the loading view and send a
            // CustomPagerError report. If errorResponse is null, the status is sent as the text
            // "null".
            override fun onReceivedHttpError(
                view: android.webkit.WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                binding?.loadingView?.visibility = View.GONE
                try {
                    val url = request?.url?.toString()
                    val json = JSONObject().apply {
                        put("status", (errorResponse?.statusCode).toString())
                        put("page_url", url)
                        put("error_msg", "page_load_error")
                        put("zalveLiaMethod", payMethod ?: "")
                        put("customTradeType", tradeType ?: "")
                    }
                    //打印日志
                    ZalveLiaHandler.sharedService?.uploadLog("CustomPagerError", json.toString())
                    //通知回调
                    val map = mapOf(Pair("page_url", url ?: ""), Pair("status", errorResponse?.statusCode.toString()),
                        Pair("error_msg", "page_load_error"), Pair("zalveLiaMethod", payMethod ?: ""), Pair("customTradeType", tradeType ?: ""))
                    ZalveLiaHandler.globalCallback?.onEvent("CustomPagerError",map)

                } catch (e: Exception) {
                    e.message
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding?.loadingView?.visibility = View.GONE
                binding?.closeButton?.visibility = View.VISIBLE

                // Records the start time so that onPageFinished can report the load duration.
                lastStartTime = System.currentTimeMillis()
            }

            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 在这里计算加载耗时，因为页面加载完成后才能得到真实的加载耗时
                if (lastStartTime != 0L) {
                    try {
                        val json = JSONObject().apply {
                            put("page_url", url)
                            put("error_msg", "success")
                            put("time", System.currentTimeMillis() - lastStartTime)
                            put("zalveLiaMethod", payMethod ?: "")
                            put("customTradeType", tradeType ?: "")
                        }
                        //打印日志
                        ZalveLiaHandler.sharedService?.uploadLog("CustomPagerTime", json.toString())

                        //通知回调
                        val map = mapOf(Pair("page_url", url ?: ""), Pair("error_msg", "success"),
                            Pair("time", (System.currentTimeMillis() - lastStartTime).toString())
                            , Pair("zalveLiaMethod", payMethod ?: ""), Pair("customTradeType", tradeType ?: ""))
                        ZalveLiaHandler.globalCallback?.onEvent("CustomPagerTime",map)
                        // This is set only when the report was built without an exception. A
                        // failure while building the report leaves the page counted as not loaded.
                        pageLoaded = true
                    } catch (e: Exception) {
                        e.message
                    }
                    // 重置lastStartTime
                    lastStartTime = 0
                }

            }

            // This older overload and the request-based overload below both go through
            // handleScheme. Returning true stops the WebView from loading the URL itself.
            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView?,
                url: String?
            ): Boolean {
                if (handleScheme(url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                if (handleScheme(url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        val tallaLinWebViewAgentInterface = TallaLinWebViewAgentInterface()
        tallaLinWebViewAgentInterface.init(activity = this)
        // The object is exposed to page scripts under the name "ObroVan", after being initialised
        // with this activity.
        binding?.webView?.addJavascriptInterface(tallaLinWebViewAgentInterface, "ObroVan")

    }

    /**
     * 处理 URL scheme
     */
    fun handleScheme(url: String?): Boolean {
        // A null URL, or one starting with http (which includes https) or file, returns false so
        // the WebView loads it normally. Every other URL returns true, whether launching it
        // succeeds or fails, so such URLs never load inside the WebView.
        try {
            if (url != null && !url.startsWith("http") && !url.startsWith("file")) {
                if (url.startsWith("intent")) {
                    // An intent: URI is parsed into an Intent. It is marked BROWSABLE and its
                    // component and selector are cleared, so it can only resolve implicitly to
                    // activities that accept browsable links.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } else if (url.startsWith("market")) {
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    // A market URL is sent straight to the app-store package, started in a new or
                    // reset task.
                    intent.setPackage("com.android.vending")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setData(Uri.parse(url))
                    startActivity(intent)
                }
                try {
                    val json = JSONObject().apply {
                        put("page_url", url)
                        put("error_msg", "success")
                        put("zalveLiaMethod", payMethod ?: "")
                        put("customTradeType", tradeType ?: "")
                    }
                    //打印日志
                    ZalveLiaHandler.sharedService?.uploadLog("CustomPagerHandleScheme", json.toString())

                    //通知回调
                    val map = mapOf(Pair("page_url", url ?: ""), Pair("error_msg", "success"),
                        Pair("zalveLiaMethod", payMethod ?: ""), Pair("customTradeType", tradeType ?: ""))
                    ZalveLiaHandler.globalCallback?.onEvent("CustomPagerHandleScheme",map)
                } catch (e: Exception) {
                    e.message
                }

                // The success report is sent only after startActivity returns without throwing.
                return true
            }
        } catch (e: Exception) {
            // Reached when parsing the URI or starting the activity throws, for example when no
            // app handles the intent.
            e.printStackTrace()
            try {
                if (url?.startsWith("market") == true) {
                    val rUrl = url.toUri()
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        ("https://play.google.com/store/apps/details?" + rUrl.encodedQuery).toUri()
                    )
                    startActivity(intent)
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            try {
                // The failure report includes the exception message. In the map, a null message
                // becomes an empty string.
                val json = JSONObject().apply {
                    put("page_url", url)
                    put("error_msg", "page_load_error")
                    put("exception", e.message)
                    put("zalveLiaMethod", payMethod ?: "")
                    put("customTradeType", tradeType ?: "")
                }
                //打印日志
                ZalveLiaHandler.sharedService?.uploadLog("CustomPagerHandleScheme", json.toString())
                //通知回调
                val map = mapOf(Pair("page_url", url ?: ""), Pair("error_msg", "page_load_error")
                    , Pair("exception", e.message ?: ""), Pair("zalveLiaMethod", payMethod ?: ""),
                    Pair("customTradeType", tradeType ?: ""))
                ZalveLiaHandler.globalCallback?.onEvent("CustomPagerHandleScheme",map)
            } catch (e: Exception) {
                e.message
            }
            return true
        }
        return false
    }

    override fun finish() {
        super.finish()
        // This runs for every exit path that calls finish, including the close button and the
        // default Back handling. The JSON carries error_msg, but the callback map does not.
        if (!pageLoaded) {
            try {
                val json = JSONObject().apply {
                    put("page_url", url)
                    put("error_msg", "page_load_error")
                    put("zalveLiaMethod", payMethod ?: "")
                    put("customTradeType", tradeType ?: "")
                }
                //打印日志
                ZalveLiaHandler.sharedService?.uploadLog("CustomPagerNotLoadFinish", json.toString())

                //通知回调
                val map = mapOf(Pair("page_url", url ?: ""),
                    Pair("zalveLiaMethod", payMethod ?: ""),
                    Pair("customTradeType", tradeType ?: ""))
                ZalveLiaHandler.globalCallback?.onEvent("CustomPagerNotLoadFinish",map)
            } catch (e: Exception) {
                e.message
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding?.webView?.parent as ViewGroup).removeView(binding?.webView)
        binding?.webView?.clearCache(true)
        binding?.webView?.destroy()
        binding = null
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first steps through the WebView's history. Only when there is no earlier page does
        // the default handling run, which leads to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView's own processing along with the activity. onResume resumes it in the
        // same way.
        binding?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.onResume()
    }
}
