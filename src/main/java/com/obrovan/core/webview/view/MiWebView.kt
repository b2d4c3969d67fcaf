/*
 * Subclasses WebView to forward scroll changes to a single listener. It also builds the view on a
 * context created with a fresh, empty Configuration instead of the caller's.
 */
package com.obrovan.core.webview.view

import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView

/**
 * WebView包装封装
 */
open class MiWebView : WebView {

    private var onScrollChangedListener: OnScrollChangedListener? = null

    constructor(context: Context) : super(wrapContext(context))

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after the WebView has handled the scroll, with the new and old offsets;
        // setOnScrollChangedListener replaces any earlier listener.
        onScrollChangedListener?.onScrollChanged2(l, t, oldl, oldt)
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener) {
        onScrollChangedListener = listener
    }

    interface OnScrollChangedListener {
        /**
         * 滚动变化
         */
        fun onScrollChanged2(x: Int, y: Int, oldX: Int, oldY: Int)
    }

    companion object {
        // 以新的 Configuration 创建 WebView 使用的 Context
        fun wrapContext(context: Context): Context {
            // createConfigurationContext returns a new context, so the caller's context and its
            // configuration are left unchanged.
            return context.createConfigurationContext(Configuration())
        }
    }
}
