/*
 * Fills LiveProcessorPreviewActivity.liveMode from the live_mode route parameter, read as a
 * nullable String with automatic serialization. A null result leaves the field untouched, so
 * initData can still fall back to the intent extra. A target of another type is cast to null, and
 * nothing is set.
 */
package com.jalralio.feature.live.processor.setting

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class LiveProcessorPreviewActivityInjection : RouteInjector<LiveProcessorPreviewActivity>() {
    override fun getType(): RouteType = RouteType.ACTIVITY

    override fun inject(target: Any, injector: VariableProvider) {
        val t = target as? LiveProcessorPreviewActivity

        val type1 = object : TypeToken<String?>() {}.type
        val serializeType1 = SerializeType.AUTO
        val variable1 = injector.getVariable(this as RouteInjector<Any?>, t, "live_mode", type1, String::class, serializeType1) as String?
        if (variable1 != null) {
            t?.liveMode = variable1
        }
    }
}
