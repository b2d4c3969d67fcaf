/*
 * Opens the proxy operation web page for the member bean captured at construction. It passes the
 * URL the bean builds to the webview route with title type -1.
 */
package com.jalralio.member_mine.ui

import android.view.View
import com.jalralio.member_mine.repo.bean.MemberMineBean
import log.Logger.get as logger
import app.router.Router.navigateWithParams
import text.isNullOrEmpty as isStrictEmpty

internal class ProxyOperationClick(private val bean: MemberMineBean, private val fragment: MemberMineFragment) :
    Function1<View?, Unit> {
    fun openProxyOperation(view: View?) {
        val proxyOperationH5Url = bean.proxyOperationH5Url()
        if (isStrictEmpty(proxyOperationH5Url)) {
            logger().warn(fragment.TAG, "proxyOperationH5Url isStrictEmpty ${proxyOperationH5Url}")
        }
        // The emptiness check above only logs, so this call runs in both cases.
        navigateWithParams("/webview", "page_url" to proxyOperationH5Url, "webpage_title_type" to -1)
    }

    override fun invoke(p1: View?) = openProxyOperation(p1)
}
