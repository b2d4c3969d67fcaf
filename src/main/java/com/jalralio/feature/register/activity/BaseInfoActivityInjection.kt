/*
 * Route injector for BaseInfoActivity: it fetches the "auth_id" route parameter as a String
 * through the VariableProvider and, when present, assigns it to the activity's authId.
 */
package com.jalralio.feature.register.activity

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class BaseInfoActivityInjection : RouteInjector<BaseInfoActivity>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }
    override fun inject(target: Any, injector: VariableProvider) {
        val realObj = target as? BaseInfoActivity
        // If no value is returned, the method exits before assigning; a non-matching target makes
        // realObj null, so the assignment is skipped.
        val authId = (injector.getVariable(
                this,
                realObj,
                "auth_id",
                object : com.google.gson.reflect.TypeToken<String>() {}.getType(),
                String::class,
                SerializeType.AUTO
            ) as String?) ?: return
        realObj?.authId = authId
    }

}
