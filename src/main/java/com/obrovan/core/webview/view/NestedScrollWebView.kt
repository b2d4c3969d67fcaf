package com.obrovan.core.webview.view

import android.content.Context

/**
 * The WebView used when the page sits in a scrolling parent: it takes part in nested scrolling, so
 * the parent scrolls together with the page.
 */
class NestedScrollWebView(context: Context) : MiWebView(context) {
    init {
        isNestedScrollingEnabled = true
    }
}
