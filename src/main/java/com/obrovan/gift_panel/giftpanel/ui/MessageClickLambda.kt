/*
 * Click callback that ignores the clicked view and dispatches its fixed URL.
 */
package com.obrovan.gift_panel.giftpanel.ui

import android.view.View
import app.route3.RouteDispatcher

/**
 * 直接使用 dispatchUrl 跳转
 */
class MessageClickLambda(private val url: String) : (View) -> Unit {
    override fun invoke(view: View) {
        RouteDispatcher.dispatchUrl(url)
    }
}
