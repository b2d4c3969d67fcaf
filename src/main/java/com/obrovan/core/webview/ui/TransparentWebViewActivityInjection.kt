/*
 * Fills a TransparentWebViewActivity from router parameters. inject reads the "page_url" variable
 * as a String and passes it to setPageUrl, and getType marks the route as an activity.
 */
package com.obrovan.core.webview.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class TransparentWebViewActivityInjection : RouteInjector<TransparentWebViewActivity>() {
    override fun inject(target: Any, injector: VariableProvider) {
        val t = target as? TransparentWebViewActivity
        val pageUrl = injector.getVariable(this, t, "page_url",
            object : TypeToken<String>() {
            }.type, String::class,
            SerializeType.AUTO
        ) as String?
        if (pageUrl != null) {
            // A target of another type or an absent parameter leaves pageUrl unchanged.
            t?.setPageUrl(pageUrl)
        }
    }

    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }
}
