/*
 * Copies the "family_id" route variable into FamilyApplyListActivity.familyId and reports the
 * route as an activity. inject reads the value through the VariableProvider as a String, using
 * automatic serialization.
 */
package com.jalralio.feature.message.family.ui.apply

import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import androidx.annotation.Keep
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class FamilyApplyListActivityInjection : RouteInjector<FamilyApplyListActivity>() {
    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type becomes null, so no value is assigned.
        val realTarget = target as? FamilyApplyListActivity
        val family_id = injector.getVariable(this, realTarget, "family_id", object : TypeToken<String>() {}.type,
                    String::class, SerializeType.AUTO) as String?
        if (family_id != null && realTarget != null) {
            realTarget.familyId = family_id
        }
    }

    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }
}
