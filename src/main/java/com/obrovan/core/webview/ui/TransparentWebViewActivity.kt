/*
 * Hosts a web page in a transparent, full-screen activity with no title bar, wiring a presenter, a
 * CustomWebView and the window setup together. onCreate checks pageUrl with WebGuardValidator and
 * closes at once if the URL is rejected. Otherwise setupWebView builds the view, starts loading
 * the URL and hands the view to the presenter. Lifecycle callbacks forward appear and disappear
 * events to the page as scripts, and the back key asks the page through JavaScript whether it
 * handled the press. Every exit passes through finish, which sets the closing animation.
 */
package com.obrovan.core.webview.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityTransparentWebViewBinding
import res.WebViewAnim
import res.WebViewDrawable
import com.obrovan.core.webview.view.CustomWebView
import com.obrovan.core.webview.view.MiWebView
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.util2.AppUtils
import app.webview.guard.WebGuardValidator
import app.webview.presenter.WebViewPresenter
import app.webview.WebViewManager
import webview.chrome.WebChromeEvents
import webview.tracking.WebViewTracker
import app.router.Router
import container.ContainerInfo

/**
 * 透明 WebView 容器
 */
@SensorsDataIgnoreTrackAppViewScreen
class TransparentWebViewActivity : AppCompatActivity(), ContainerInfo {
    private lateinit var binding: ActivityTransparentWebViewBinding
    private var webViewController: WebViewPresenter? = null
    private var webView: CustomWebView? = null
    private var miWebView: MiWebView? = null
    private var pageUrl: String? = null
    /**
     * Set once at construction and again at the start of onCreate; containerCreateAt reports it as
     * the creation time on the elapsed-realtime clock.
     */
    private var mCreateAt = SystemClock.elapsedRealtime()

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        mCreateAt = SystemClock.elapsedRealtime()
        super.onCreate(savedInstanceState)
        // Portrait is forced on every SDK level except 26, where the requested orientation is left
        // as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // From SDK 34 the activity opens with no animation, and below that it uses
        // WebViewAnim.ENTER; finish mirrors this split when closing.
        if (Build.VERSION.SDK_INT >= 34) {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(WebViewAnim.ENTER, 0)
        }
        binding = ActivityTransparentWebViewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        Router.initialize4(this)

        // 容器启动埋点
        WebViewTracker.trackContainerStart(
            pageUrl ?: "",
            this::class.java.simpleName
        )

        // URL 校验未通过时关闭页面
        if (!WebGuardValidator.isUrlAllowed(pageUrl, this::class.java.simpleName)) {
            // The tracker above and this check both read pageUrl, so it must have been set through
            // setPageUrl before this point. A rejected URL ends the activity before any WebView
            // exists, and the return keeps setupWebView from running.
            finish()
            return
        }

        // 初始化 WebView
        setupWebView()

        // 设置点击事件
        setupClickListeners()
    }

    /**
     * Order matters here: the presenter must exist before the builder receives it, the page load
     * starts in build().go(), and only then is the built view passed to initialize. The inner
     * MiWebView gets a transparent background so the window background shows through.
     */
    private fun setupWebView() {
        // ========== 第一步:创建 Presenter 实例 ==========
        webViewController = WebViewManager.currentConfig().extJs()

        // ========== 第二步:通过 Builder 创建 CustomWebView 并加载页面 ==========
        webView = CustomWebView.Builder(this)
            .setContainerView(binding.container)
            .setPresenter(webViewController)
            .setWebContainer(this)
            .build()
            .go(pageUrl)

        // ========== 第三步:初始化 Presenter 的默认回调 ==========
        webViewController?.initialize(this, webView!!)

        // ========== 第四步:获取 MiWebView(仅用于直接操作) ==========
        miWebView = webView?.getWebView()
        miWebView?.setBackgroundColor(Color.TRANSPARENT)
        // Tells the page it is about to appear; onResume follows with webView_didAppear, onPause
        // sends webView_willDisappear and onDestroy sends webView_didDisappear.
        webView?.tryEvaluateScript("webView_willAppear", null)


        // Registers the CustomWebView as an observer, so it receives the same lifecycle events as
        // the activity.
        webView?.let { lifecycle.addObserver(it) }

        // 设置窗口
        setupWindow()

        // 显示关闭按钮
        binding.closeButton.visibility = View.VISIBLE

        // 收到 title 后隐藏关闭按钮
        webView?.setWebChromeEvents(object : WebChromeEvents() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The close button is a fallback that stays visible until the page reports a
                // title. Once any title arrives, even null, the button is hidden for good, and the
                // page must then offer its own way out.
                binding.closeButton.visibility = View.GONE
            }

        })
    }

    private fun setupWindow() {
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for statusBarColor to take effect; layout-fullscreen lets the web content draw
        // under the status bar.
        window.apply {
            // 清除半透明状态栏
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 内容延伸到状态栏下方
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // 添加标志
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置背景
            setBackgroundDrawableResource(WebViewDrawable.BACKGROUND)
            // 设置状态栏颜色（透明）
            @Suppress("DEPRECATION")
            statusBarColor = Color.TRANSPARENT
        }
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener { v: View? -> onCloseClicked(v) }
    }

    /**
     * 处理返回键
     */
    override fun onBackPressed() {
        // Does nothing if the activity is no longer alive. Otherwise the decision is made
        // asynchronously in onJsResult once the script returns, so super.onBackPressed is never
        // called.
        if (!AppUtils.isActivityAlive(this)) return
        // 调用页面返回方法，由 Web 端决定是否已处理。
        webView?.getWebView()?.evaluateJavascript("onCallBackFunction()") { value: String? ->
            onJsResult(value)
        }
    }

    /**
     * 设置页面 URL
     */
    fun setPageUrl(pageUrl: String?) {
        // Only stores the URL; it takes effect only if called before onCreate reads pageUrl.
        this.pageUrl = pageUrl
    }

    /**
     * 关闭按钮点击
     */
    private fun onCloseClicked(view: View?) {
        finish()
    }

    /**
     * JS 返回结果处理
     */
    private fun onJsResult(result: String?) {
        // evaluateJavascript passes the JSON form of the script's return value. A numeric -1 or 1
        // therefore arrives as "-1" or "1", while the string "1" arrives quoted and falls to the
        // else branch. Example: a page without onCallBackFunction yields "null", so the WebView
        // goes back in its history if it can, and otherwise the activity closes.
        when (result) {
            "-1" -> {
                // 页面内处理,不需要关闭 Activity
            }

            "1" -> {
                // 返回成功结果(RESULT_OK = -1)并关闭 Activity
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> {
                if (miWebView != null && miWebView!!.canGoBack()) {
                    miWebView?.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * The ContainerInfo close request goes through finish so the same exit animation applies.
     */
    override fun close() {
        finish()
    }

    /**
     * Every exit path ends here: the close button, back handling, a rejected URL and close. The
     * closing animation is therefore set in one place.
     */
    override fun finish() {
        // 统一在finish那里进行处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, WebViewAnim.EXIT)
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the presenter is then destroyed and dropped so it cannot be
        // reused.
        webView?.tryEvaluateScript("webView_didDisappear", null)
        webViewController?.destroy()
        webViewController = null
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onPause() {
        super.onPause()
        webView?.tryEvaluateScript("webView_willDisappear", null)
    }

    override fun onResume() {
        super.onResume()
        webView?.tryEvaluateScript("webView_didAppear", null)
    }

    override val containerCreateAt: Long get() {
        return mCreateAt
    }

    /**
     * Reports the class's simple name, the same value that onCreate passes to the tracker and the
     * validator.
     */
    override val containerType: String get() {
        return TransparentWebViewActivity::class.java.simpleName
    }
}
