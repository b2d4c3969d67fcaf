/*
 * Copies the route parameters live_mode and processor_type into a BeautySettingFragment. Each is
 * read through the VariableProvider as a nullable String with automatic serialization. A value
 * overwrites the fragment's field only when the provider returns one, so a missing parameter
 * leaves the field as it was.
 */
package com.jalralio.feature.live.processor.setting

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class BeautySettingFragmentInjection : RouteInjector<BeautySettingFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type becomes null; the lookups still run, but nothing is assigned.
        val t = target as? BeautySettingFragment

        val type1 = object : TypeToken<String?>() {}.type
        val serializeType1 = SerializeType.AUTO
        val variable1 = injector.getVariable(this as RouteInjector<Any?>, t, "live_mode", type1, String::class, serializeType1) as String?
        if (variable1 != null) {
            t?.liveMode = variable1
        }

        val type2 = object : TypeToken<String?>() {}.type
        val serializeType2 = SerializeType.AUTO
        val variable2 = injector.getVariable(this as RouteInjector<Any?>, t, "processor_type", type2, String::class, serializeType2) as String?
        if (variable2 != null) {
            t?.processorType = variable2
        }
    }
}
