/*
 * Copies route parameters onto a WebTransparentDialogFragment: page_url goes to mRouteUrl and
 * page_transparent to pageTransparent, each read through the VariableProvider with its declared
 * type. A null value leaves the field as it was, so pageTransparent stays true when absent, and a
 * target of another type receives nothing.
 */
package com.obrovan.core.webview

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class WebTransparentDialogFragmentInjection : RouteInjector<WebTransparentDialogFragment>() {

    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        val t = target as? WebTransparentDialogFragment
        val page_url = injector.getVariable<String>(this, t, "page_url", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO)
        page_url?.let {
            t?.mRouteUrl = it
        }

        val page_transparent = injector.getVariable<Boolean>(this, t, "page_transparent", object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO)
        page_transparent?.let {
            t?.pageTransparent = it
        }
    }
}
