/*
 * Copies route parameters onto a CommonWebViewActivity. For each key, it asks the VariableProvider
 * for a typed value and calls the matching activity setter only when that value is non-null, so
 * absent keys leave the activity's own defaults in place. Each lookup passes the injector itself,
 * the activity, a Gson TypeToken type and the Kotlin class.
 */
package com.obrovan.core.webview.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class CommonWebViewActivityInjection : RouteInjector<CommonWebViewActivity>() {

	override fun getType(): RouteType {
		return RouteType.ACTIVITY
	}

	override fun inject(target: Any, injector: VariableProvider) {

		// A target of any other type yields null here; the lookups still run, but every setter
		// call is skipped.
		val activity = target as? CommonWebViewActivity
		(injector.getVariable(this,activity,"page_url",object: TypeToken<String>(){}.type,String::class, SerializeType.AUTO) as String?)?.let{
			activity?.setUrl(it)
		}
		(injector.getVariable(this,activity,"webpage_title_type",object: TypeToken<Int>(){}.type,Int::class,SerializeType.AUTO) as Int?)?.let{
			activity?.setTitleBarMode(it)
		}
		(injector.getVariable(this,activity,"show_loading_enable",object: TypeToken<Boolean>(){}.type,Boolean::class,SerializeType.AUTO) as Boolean?)?.let{
			activity?.setPullRefresh(it)
		}
		(injector.getVariable(this,activity,"javascript_enable",object: TypeToken<Boolean>(){}.type,Boolean::class,SerializeType.AUTO) as Boolean?)?.let{
			activity?.setEnableJsBridge(it)
		}
		(injector.getVariable(this,activity,"zoom_enable",object: TypeToken<Boolean>(){}.type,Boolean::class,SerializeType.AUTO) as Boolean?)?.let{
			activity?.setFullScreen(it)
		}
		(injector.getVariable(this,activity,"is_translucent",object: TypeToken<Boolean>(){}.type,Boolean::class,SerializeType.AUTO) as Boolean?)?.let{
			activity?.setImmersive(it)
		}
		(injector.getVariable(this,activity,"webpage_title_hide",object: TypeToken<Boolean>(){}.type,Boolean::class,SerializeType.AUTO) as Boolean?)?.let{
			activity?.setHideTitleBar(it)
		}
	}
}
