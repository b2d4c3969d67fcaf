/*
 * Copies router-provided values into a BeFriendEffectFragment: the "effect_data" entry becomes
 * effectData and the "source" entry becomes source. @Keep stops code shrinking from removing or
 * renaming this class.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.data.message.bean.BeFriendEffectData
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class BeFriendEffectFragmentInjection : RouteInjector<BeFriendEffectFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    /**
     * Each value is assigned only when the provider returns non-null and the target is a
     * BeFriendEffectFragment, so a missing value keeps the existing field.
     */
    override fun inject(target: Any, injector: VariableProvider) {
        val inst: BeFriendEffectFragment? = target as? BeFriendEffectFragment
        var value: kotlin.Any? = injector.getVariable(this, inst, "effect_data",
            object : TypeToken<BeFriendEffectData>() {}.type, BeFriendEffectData::class, SerializeType.AUTO) as BeFriendEffectData?
        if (value != null && inst != null) {
            inst.effectData = value as BeFriendEffectData
        }
        value = injector.getVariable(this, inst, "source",
            object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as kotlin.String?
        if (value != null && inst != null) {
            inst.source = value as kotlin.String
        }

    }
}
