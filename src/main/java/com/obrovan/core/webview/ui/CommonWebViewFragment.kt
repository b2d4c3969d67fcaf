/*
 * Hosts a CustomWebView inside a fragment. Router fills its public fields in onCreate, then
 * onCreateView inflates the layout once and builds the web view from those fields and the fragment
 * arguments. A presenter from the current WebViewManager config is attached, and lifecycle
 * callbacks send willAppear, didAppear, willDisappear and didDisappear scripts to the page. As a
 * ContainerInfo it reports its creation time and class name, while close() and the close button
 * dismiss the enclosing dialog.
 */
package com.obrovan.core.webview.ui

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import webview.chrome.WebChromeEvents
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrovan.core.webview.WebTransparentDialogFragment
import com.obrovan.core.webview.view.CustomWebView
import com.obrovan.core.webview.view.MiWebView
import container.ContainerInfo
import databinding.ActivityTransparentWebViewBinding
import app.webview.presenter.WebViewPresenter
import app.router.Router
import webview.tracking.WebViewTracker
import app.webview.WebViewLogger
import app.webview.WebViewManager

/**
 * 处理 WebView 事件
 */

class CommonWebViewFragment : Fragment(), ContainerInfo {
    private var _binding: ActivityTransparentWebViewBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private val TAG = CommonWebViewFragment::class.java.simpleName
    var mIsShowLoading = false
    var mJsEnable = true
    private var mCustomWebView: CustomWebView? = null
    private var mMiWebView: MiWebView? = null
    private var mWebAppFun: WebViewPresenter? = null
    private var mUrl: String? = null

    var mRouteUrl: String? = null

    private var mPageType: Int = -1
    var pageTransparent = false
    var pageSource = ""
    var enableForceCloseForTransparent = true

    /**
     * Set at construction and overwritten in onCreate, in elapsedRealtime milliseconds, which
     * ignore wall-clock changes.
     */
    private var mActivityCreateAt = SystemClock.elapsedRealtime()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCustomWebView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityCreateAt = SystemClock.elapsedRealtime()
        // Injection must come first so mRouteUrl already holds the routed url; with no routed url
        // an empty string is tracked.
        Router.inject(this, CommonWebViewFragment::class.java)
        WebViewTracker.trackContainerStart(mRouteUrl ?: "", this::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and setup run only once per fragment instance; a later call returns the root
        // already built instead of building the web view again.
        if (null == _binding) {
            _binding = ActivityTransparentWebViewBinding.inflate(layoutInflater, container, false)
            initData()
            initView()
            initListener()
        }
        return _binding?.root
    }

    private fun initData() {
        // A url argument wins over the routed url; mRouteUrl is used only when that argument is
        // absent.
        mUrl = arguments?.getString("url") ?: mRouteUrl
        // getInt gives 0 for a missing key and the elvis gives 0 when there are no arguments, so
        // the initial -1 is always replaced.
        mPageType = arguments?.getInt("fragment_type") ?: 0
        binding.container.tag = mPageType
    }

    private fun initListener() {
        binding.closeButton.setOnClickListener {
            val fragment = parentFragment
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        setWebView()
        // 通知web view容器使用的效果
        mCustomWebView?.tryEvaluateScript("webView_willAppear", null)
        // Registering the web view as a lifecycle observer lets it follow this fragment's
        // lifecycle; if setWebView built nothing, no observer is added.
        mCustomWebView?.let {
            lifecycle.addObserver(it)
        }
    }

    private fun setWebView() {
        val mCurrentActivity = activity
        // Under any host that is not an AppCompatActivity nothing is built, mCustomWebView stays
        // null and every later call on it is skipped.
        if (mCurrentActivity is AppCompatActivity) {
            mWebAppFun = WebViewManager.currentConfig().extJs()
            mCustomWebView = CustomWebView.Builder(mCurrentActivity)
                .setContainerView(binding.container)
                .setPresenter(mWebAppFun)
                .setEnableJsBridge(mJsEnable)
                .setShowLoading(mIsShowLoading)
                .setWebContainer(this)
                .build().go(mUrl)
            WebViewLogger.logger.info(TAG, "mUrl = $mUrl ,pageSource = $pageSource")
            // 初始化前端JS
            if (pageSource == "LiveWebTransparentDialog") {
                // For the LiveWebTransparentDialog source, the callback dismisses a
                // BottomSheetDialogFragment parent that is still added; every path returns true.
                mWebAppFun?.initialize(mCurrentActivity, mCustomWebView!!) {
                    val fragment = parentFragment
                    if (fragment?.isAdded == true) {
                        if (parentFragment is BottomSheetDialogFragment) {
                            (parentFragment as BottomSheetDialogFragment).dismissAllowingStateLoss()
                            return@initialize true
                        } else {
                            return@initialize true
                        }
                    }
                    true
                }
            } else {
                mWebAppFun?.initialize(mCurrentActivity, mCustomWebView!!)
            }
            mMiWebView = mCustomWebView?.getWebView()
            if (pageTransparent) {
                // Colour 0 is fully transparent ARGB, so whatever lies behind the fragment shows
                // through.
                mMiWebView?.setBackgroundColor(0)
                if (enableForceCloseForTransparent) {
                    // The close button stays visible until the page reports a title, so a
                    // transparent page that never reports one can still be closed.
                    binding.closeButton.visibility = View.VISIBLE
                    mCustomWebView?.setWebChromeEvents(object : WebChromeEvents() {
                        override fun onReceivedTitle(view: WebView?, title: String?) {
                            binding.closeButton.visibility = View.GONE
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mCustomWebView?.tryEvaluateScript("webView_didAppear", null)
    }

    override fun onPause() {
        super.onPause()
        mCustomWebView?.tryEvaluateScript("webView_willDisappear", null)
    }

    /**
     * fragment销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        mCustomWebView?.tryEvaluateScript("webView_didDisappear", null)
        mWebAppFun?.let {
            it.destroy()
            // Clearing the reference keeps destroy from running twice on the same presenter, and
            // the didDisappear script is sent before it.
            mWebAppFun = null
        }
    }

    override fun close() {
        try {
            // Only a WebTransparentDialogFragment parent is dismissed, and any exception from the
            // dismissal is swallowed.
            parentFragment.let {
                if (it is WebTransparentDialogFragment) {
                    it.dismissAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
        }
    }

    override val containerCreateAt: Long get() {
        // Returns the elapsedRealtime stamp taken in onCreate, not the time the view was created.
        return mActivityCreateAt
    }

    override val containerType: String get() {
        return this::class.java.simpleName
    }
}
