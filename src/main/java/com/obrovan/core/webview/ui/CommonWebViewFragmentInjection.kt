/*
 * Fills a CommonWebViewFragment's public fields from route parameters. For each key it asks the
 * VariableProvider for a value of the given Gson type and Kotlin class, and assigns only non-null
 * results, so the fragment's field defaults stay in force for absent keys.
 */
package com.obrovan.core.webview.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class CommonWebViewFragmentInjection : RouteInjector<CommonWebViewFragment>() {

	override fun getType(): RouteType {
		return RouteType.FRAGMENT
	}

	override fun inject(target: Any, injector: VariableProvider) {

		// A target of another type leaves fragment null, so every assignment below is skipped.
		val fragment = target as? CommonWebViewFragment
		(injector.getVariable(this,fragment,"url",object:
        TypeToken<String>(){}.type,String::class, SerializeType.AUTO) as String?)?.let{
			// This routed url is only a fallback, because the fragment prefers a url argument when
			// one is present.
			fragment?.mRouteUrl = it
		}
		(injector.getVariable(this,fragment,"show_loading_enable",object: TypeToken<Boolean>(){}.type,Boolean::class, SerializeType.AUTO) as Boolean?)?.let{
			fragment?.mIsShowLoading = it
		}
		(injector.getVariable(this,fragment,"javascript_enable",object: TypeToken<Boolean>(){}.type,Boolean::class, SerializeType.AUTO) as Boolean?)?.let{
			fragment?.mJsEnable = it
		}
		(injector.getVariable(this,fragment,"page_transparent",object: TypeToken<Boolean>(){}.type,Boolean::class, SerializeType.AUTO) as Boolean?)?.let{
			fragment?.pageTransparent = it
		}
		(injector.getVariable(this,fragment,"page_source",object: TypeToken<String>(){}.type,String::class, SerializeType.AUTO) as String?)?.let{
			fragment?.pageSource = it
		}
		(injector.getVariable(this,fragment,"enable_force_close_for_transparent",object:
        TypeToken<Boolean>(){}.type,Boolean::class, SerializeType.AUTO) as Boolean?)?.let{
			fragment?.enableForceCloseForTransparent = it
		}
	}
}
