/*
 * Copies routed parameters onto a FamilyHomePageActivity, reading each of four keys with its
 * declared type through the VariableProvider. Only non-null values overwrite fields, so a missing
 * key keeps the field's current value for initData to fill from the intent.
 */
package com.jalralio.feature.message.family.ui.family

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.param.VariableProvider
import router.inject.RouteInjector

@Keep
class FamilyHomePageActivityInjection : RouteInjector<FamilyHomePageActivity>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // If target is another type, activity is null; the lookups still run, but every assignment
        // is skipped.
        val activity = target as? FamilyHomePageActivity
        // The TypeToken type and KClass let the provider convert the raw value to Int. The same
        // variable is reused for each later key.
        var variableValue : Any? = injector.getVariable<Int>(this,activity,"key_family_id", object : TypeToken<Int>() {}.type, Int::class,SerializeType.AUTO)
        if(variableValue != null){
            activity?.familyId = variableValue as Int
        }
        variableValue = injector.getVariable<String>(this,activity,"key_inviter_id", object : TypeToken<String>() {}.type, String::class,SerializeType.AUTO)
        if(variableValue != null){
            activity?.inviterId = variableValue
        }
        variableValue = injector.getVariable<Long>(this,activity,"key_room_id", object : TypeToken<Long>() {}.type, Long::class,SerializeType.AUTO)
        if(variableValue != null){
            activity?.roomId = variableValue
        }
        variableValue = injector.getVariable<Boolean>(this,activity,"key_normal_group", object : TypeToken<Boolean>() {}.type, Boolean::class,SerializeType.AUTO)
        if(variableValue != null){
            activity?.isNormalGroup = variableValue
        }
    }
}
