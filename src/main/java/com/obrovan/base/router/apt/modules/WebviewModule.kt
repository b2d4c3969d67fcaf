/*
 * Registers four web view targets under "/web/" and "/webview" paths, two typed FRAGMENT and two
 * ACTIVITY, each with a matching injection pair. Every route target here has exactly one injection
 * entry, keyed by its fully qualified class name. The table is rebuilt on each getMeta() call.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class WebviewModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        // The dialog fragment sits under "/web/", while the other three share the "/webview"
        // prefix.
        _meta.routes.put("/web/web_dialog", RouteInfo("/web/web_dialog", RouteType.FRAGMENT, com.obrovan.core.webview.WebTransparentDialogFragment::class.java))
        _meta.routes.put("/webview", RouteInfo("/webview", RouteType.ACTIVITY, com.obrovan.core.webview.ui.CommonWebViewActivity::class.java))
        _meta.routes.put("/webview/fragment", RouteInfo("/webview/fragment", RouteType.FRAGMENT, com.obrovan.core.webview.ui.CommonWebViewFragment::class.java))
        _meta.routes.put("/webview/transparent", RouteInfo("/webview/transparent", RouteType.ACTIVITY, com.obrovan.core.webview.ui.TransparentWebViewActivity::class.java))
        // There are four injection keys, one for each route target above, in the same name-for-key
        // form as the other modules.
        _meta.injections.put("com.obrovan.core.webview.WebTransparentDialogFragment", InjectionInfo(com.obrovan.core.webview.WebTransparentDialogFragment::class.java, com.obrovan.core.webview.WebTransparentDialogFragmentInjection::class.java))
        _meta.injections.put("com.obrovan.core.webview.ui.CommonWebViewActivity", InjectionInfo(com.obrovan.core.webview.ui.CommonWebViewActivity::class.java, com.obrovan.core.webview.ui.CommonWebViewActivityInjection::class.java))
        _meta.injections.put("com.obrovan.core.webview.ui.CommonWebViewFragment", InjectionInfo(com.obrovan.core.webview.ui.CommonWebViewFragment::class.java, com.obrovan.core.webview.ui.CommonWebViewFragmentInjection::class.java))
        _meta.injections.put("com.obrovan.core.webview.ui.TransparentWebViewActivity", InjectionInfo(com.obrovan.core.webview.ui.TransparentWebViewActivity::class.java, com.obrovan.core.webview.ui.TransparentWebViewActivityInjection::class.java))
        return _meta
    }
}
