/*
 * Fills AtMembersDialogFragment's fields from route parameters as a FRAGMENT route. inject reads
 * "conversation_id" as a String and "is_normal_group" as a Boolean. Each field is assigned only
 * when its value comes back with that type, otherwise it keeps its default. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.jalralio.feature.message.family.ui.group

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class AtMembersDialogFragmentInjection : RouteInjector<AtMembersDialogFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }
    override fun inject(target: Any, injector: VariableProvider) {
        // A target of another type gives null, so the lookups still run but nothing is assigned.
        val fragment = target as? AtMembersDialogFragment
        (injector.getVariable<String>(this, fragment,"conversation_id",
            object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as? String)?.also {
            fragment?.conId = it
        }
        (injector.getVariable<Boolean>(this, fragment,"is_normal_group",
            object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO) as? Boolean)?.also {
            fragment?.isNormalGroup = it
        }
    }
}
