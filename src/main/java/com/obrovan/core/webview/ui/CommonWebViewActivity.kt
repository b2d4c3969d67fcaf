/*
 * Hosts a web page inside an activity. `onCreate` injects routed values, inflates the layout and
 * calls `setupWebView`. That method builds the `CustomWebView` with a presenter from the current
 * config, places the title bar by `navigationMode`, checks the URL with `WebGuardValidator`, loads
 * it and styles the bar. The setters only take effect if called before `onCreate` reads their
 * fields. Lifecycle callbacks send page events in the order `webView_willAppear`,
 * `webView_didAppear`, `webView_willDisappear` and `webView_didDisappear`. Back presses ask the
 * page's `onCallBackFunction`, and `handleJsCallback` acts on its answer.
 */
package com.obrovan.core.webview.ui

import activitystack.ActivityTracker
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.obrovan.core.webview.view.CustomWebView
import com.obrovan.core.webview.view.MiWebView
import com.obrovan.core.webview.view.WebViewTitleBar
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import androidx.core.content.res.ResourcesCompat as FontLoader
import container.ContainerInfo
import databinding.ActivityTransparentWebViewBinding
import app.webview.guard.WebGuardValidator
import app.webview.presenter.WebViewPresenter
import res.WebViewColors
import res.WebViewIcons
import app.router.Router
import app.statusbar.applyWindowStyle
import app.statusbar.setLightStatusBars
import storage.StorageManager
import webview.tracking.WebViewTracker
import app.util2.AppUtils
import app.util2.dpToPx
import app.webview.WebViewLogger
import app.webview.WebViewManager

open class CommonWebViewActivity : AppCompatActivity(), ContainerInfo {
    private val tag = CommonWebViewActivity::class.java.simpleName
    /**
     * This is set at construction and reset in `onCreate`, in milliseconds since boot, and is
     * exposed as `containerCreateAt`.
     */
    private var mCreateAt = SystemClock.elapsedRealtime()

    protected var mUrl: String? = null
    protected var webView: CustomWebView? = null
    protected var miWebView: MiWebView? = null
    /**
     * Lazy, so the bar is created with this activity as context only on first use.
     */
    protected val titleBar by lazy { WebViewTitleBar(this) }

    /**
     * When the map is non-empty, it is sent with the first page load.
     */
    protected var headers: HashMap<String, String> = hashMapOf()

    /**
     * Passed to the builder's `setShowLoading`.
     */
    private var pullRefresh: Boolean = true

    private var enableJsBridge: Boolean = true

    /**
     * Mode 0 gives a white bar outside the page. Mode 1 gives a transparent bar overlaid on the
     * page that fades in while scrolling, and mode -1 only sets `immersive`. With any other value
     * the builder gets no title bar and `updateTitleBar` styles nothing.
     */
    protected var navigationMode: Int = 0

    private var fullScreen: Boolean = false

    // 是否为“全屏沉浸式” 主要用于控制状态栏的样式
    private var immersive: Boolean = false

    /**
     * When true, `updateTitleBar` hides the bar and skips all mode styling, though the builder
     * still receives the bar.
     */
    private var hideTitleBar: Boolean = false

    private var viewBinding: ActivityTransparentWebViewBinding? = null

    private var webViewPresenter: WebViewPresenter? = null

    companion object {

        @JvmStatic
        fun getActivityWebView(activity: CommonWebViewActivity): CustomWebView? {
            return activity.webView
        }

        @JvmStatic
        fun getActivityTitleBar(activity: CommonWebViewActivity): WebViewTitleBar {
            return activity.titleBar
        }

        /**
         * A `change` of 0 tints the left icon with the normal color, and any other value uses the
         * change color.
         */
        @JvmStatic
        fun applyTitleBarColor(
            activity: CommonWebViewActivity,
            change: Int,
            titleBar: WebViewTitleBar?
        ) {
            activity.setLeftIconColor(change, titleBar)
        }

        @SensorsDataInstrumented
        @JvmStatic
        fun onCloseButtonClick(activity: CommonWebViewActivity, view: View?) {
            activity.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        @JvmStatic
        fun onBackButtonClick(activity: CommonWebViewActivity, view: View?) {
            activity.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * The value arrives from `evaluateJavascript` as JSON text, so only a numeric 1 or -1
         * returned by the page matches. A string result arrives quoted and falls to the default
         * branch, which goes back in history if possible and otherwise finishes.
         */
        @JvmStatic
        fun handleJsCallback(activity: CommonWebViewActivity, value: String?) {
            when (value) {
                "1" -> {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }

                "-1" -> {}
                else -> {
                    if (activity.miWebView?.canGoBack() == true) {
                        activity.miWebView?.goBack()
                    } else {
                        activity.finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before `super.onCreate`, and `onDestroy` removes this context again.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)

        mCreateAt = SystemClock.elapsedRealtime()
        super.onCreate(savedInstanceState)
        // Injection comes after `super.onCreate`; if it fills `mUrl`, the tracking call below
        // already sees it, and a null URL is tracked as an empty string.
        Router.inject(this)

        WebViewTracker.trackContainerStart(
            (if (mUrl != null) mUrl else "").toString(), this.javaClass.simpleName
        )

        // This check happens before `updateTitleBar` sets `immersive` for modes 1 and -1. Those
        // modes therefore affect only `onResume`, not the window style applied here.
        if (immersive) {
            WebViewLogger.logger.verbose(tag, "onCreate :: immersive")
            applyWindowStyle(immersive)
        }

        // The binding must be stored before `setupWebView`, because the `binding` getter throws
        // while it is null.
        val inflated = ActivityTransparentWebViewBinding.inflate(LayoutInflater.from(this))
        viewBinding = inflated
        setContentView(inflated.root)

        setupWebView()
    }

    private fun setupWebView() {

        val instance = WebViewManager

        webViewPresenter = instance.currentConfig().extJs.invoke()

        val builder: CustomWebView.Builder =
            CustomWebView.Builder(this)
                .setContainerView(binding.container).setEnableJsBridge(enableJsBridge)
                .setPresenter(webViewPresenter).setShowLoading(pullRefresh)
                .setWebContainer(this)
        // Mode 1 overlays the bar on the page and mode 0 puts it outside. Other modes set no bar.
        when (navigationMode) {
            1 -> {
                builder.setTitleBar(titleBar).setTitleBarOverlay(true)
            }

            0 -> {
                builder.setTitleBar(titleBar).setTitleBarOverlay(false)
            }
        }
        webView = builder.build()

        webViewPresenter?.initialize(this, webView!!)

        miWebView = webView?.getWebView()

        // A pay-result intent replaces the URL with the config `title` plus a callback path. For
        // example, "base/" and a stored trade number 42 give
        // "base/pays/pay_callback?out_trade_no=42".
        if (!TextUtils.isEmpty(intent.action)
            && "show_pay_result" == intent.action) {
            this.mUrl = (instance.currentConfig().title
                    + "pays/pay_callback?out_trade_no="
                    + StorageManager.getPrimaryStore().getString("out_trade_no"))
        }

        // The guard runs after any replacement, so the replaced URL is checked too. On rejection
        // the activity finishes before loading, sending `webView_willAppear` or adding the
        // lifecycle observer.
        if (!WebGuardValidator.isUrlAllowed(this.mUrl, this.javaClass.simpleName)) {
            finish()
            return
        }

        if (headers.size > 0) {
            // `go` returns the web view, which is stored back.
            webView = webView?.go(mUrl, headers)
        } else {
            webView = webView?.go(mUrl);
        }

        updateTitleBar();

        StorageManager.getPrimaryStore().putBoolean("refresh_tabme", false)

        WebViewLogger.logger.info(tag, "onCreate :: mUrl = $mUrl")

        // `webView_willAppear` is sent only after the load is started, and the observer then lets
        // the web view follow this activity's lifecycle.
        webView?.tryEvaluateScript("webView_willAppear", null);
        webView?.let { lifecycle.addObserver(it) }
    }

    /**
     * Exceptions, such as a missing color resource, are printed and ignored, leaving the tint
     * unchanged.
     */
    fun setLeftIconColor(change: Int, titleBar: WebViewTitleBar?) {
        try {
            if (change == 0) {
                titleBar?.getLeftImg()?.setColorFilter(FontLoader.getColor(resources, WebViewColors.iconNormal, theme))
            } else {
                titleBar?.getLeftImg()?.setColorFilter(FontLoader.getColor(resources, WebViewColors.iconChange, theme))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPullRefresh(pullRefresh: Boolean) {
        this.pullRefresh = pullRefresh
    }

    fun setEnableJsBridge(enableJsBridge: Boolean) {
        this.enableJsBridge = enableJsBridge
    }

    fun setUrl(url: String?) {
        this.mUrl = url
    }

    fun setHideTitleBar(hideTitleBar: Boolean) {
        this.hideTitleBar = hideTitleBar
    }

    fun setTitleBarMode(mode: Int)  {
        this.navigationMode = mode
    }

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    override fun setImmersive(immersive: Boolean) {
        this.immersive = immersive
    }

    private class ScrollListener(
        private val layout: LinearLayout?,
        private val activity: CommonWebViewActivity
    ) : MiWebView.OnScrollChangedListener {
        /**
         * The bar fades from clear to white over the first 100 dp of scroll. At density 3 that is
         * 300 px, so t = 150 gives 150 / 300 * 255 = 127.5 and alpha 127.
         */
        override fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int) {
            val heightPixels = 100.0f.dpToPx()
            if (t in 1..heightPixels) {
                val alpha = t.toFloat() / heightPixels * 255
                layout?.setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
            } else if (t <= 0) {
                layout?.setBackgroundColor(Color.argb(0, 255, 255, 255))
                applyTitleBarColor(activity, 0, getActivityTitleBar(activity))
                getActivityTitleBar(activity).setTitleText("")
            } else {
                layout?.setBackgroundColor(Color.argb(255, 255, 255, 255))
                applyTitleBarColor(activity, 1, getActivityTitleBar(activity))
                getActivityTitleBar(activity).setTitleText(getActivityWebView(activity)?.getCurrentUrl() ?: "")
            }
        }
    }

    override fun close() {
        finish()
    }


    override val containerType: String get() {
        return this.javaClass.getSimpleName()
    }

    override val containerCreateAt: Long get() {
        return mCreateAt
    }

    /**
     * `super.onBackPressed` is never called, so the page's answer alone decides. Without a web
     * view the press does nothing.
     */
    override fun onBackPressed() {
        if (!AppUtils.isActivityAlive(this)) {
            return
        }
        // the page's return value decides whether to close, go back or do nothing
        webView?.getWebView()?.evaluateJavascript("onCallBackFunction()") { value ->
            handleJsCallback(this, value)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // `webView_didDisappear` is sent after `super.onDestroy`, then the presenter is destroyed
        // and dropped.
        webView?.tryEvaluateScript("webView_didDisappear", null);
        webViewPresenter?.destroy();
        webViewPresenter = null;

        XmlStringResourceProcessor.removeContext(this);
    }

    override fun onResume() {
        super.onResume()
        // Immersive pages report the resume to `ActivityTracker` and request light status bars
        // each time they return.
        if (immersive) {
            ActivityTracker.onResumed(this)
            setLightStatusBars(true)
        }
        webView?.tryEvaluateScript("webView_didAppear", null);
    }

    override fun onPause() {
        super.onPause()
        webView?.tryEvaluateScript("webView_willDisappear", null);
    }

    /**
     * Throws if read before `onCreate` inflates the layout.
     */
    private val binding: ActivityTransparentWebViewBinding
        get() {
            return viewBinding!!
        }

    private fun updateTitleBar() {
        if (hideTitleBar) {
            titleBar.visibility = View.GONE
            return;
        }

        when (navigationMode) {
            0 -> {
                // In mode 0 the back image is shown on white, and a tap goes through
                // `onBackButtonClick` to `onBackPressed`.
                titleBar.let {
                    it.setBackgroundColor(Color.WHITE)
                    it.setLeftImageVisibility(View.VISIBLE)
                    it.getLeftImg()?.setOnClickListener {
                            view -> onBackButtonClick(this, view)
                    }
                }
            }

            // In mode 1 the bar becomes immersive and transparent, with a back icon whose tap also
            // ends in `onBackPressed`. Reassigning the layout params applies the wrap-content
            // height. The scroll listener then fades the bar's root layout.
            1 -> {
                immersive = true
                titleBar.let {
                    it.setLeftImage(WebViewIcons.back)?.getLeftImg()?.setOnClickListener{
                        view -> onCloseButtonClick(this, view)
                    }
                    it.setBarBackgroundColor(Color.TRANSPARENT)
                    it.setBackVisibility(View.GONE)
                    it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.layoutParams = it.layoutParams
                    titleBar.let {
                        val layout: LinearLayout? = it.getRootLayout()
                        miWebView?.setOnScrollChangedListener(ScrollListener(layout, this))
                    }
                }
            }

            -1 -> immersive = true
        }
    }
}
