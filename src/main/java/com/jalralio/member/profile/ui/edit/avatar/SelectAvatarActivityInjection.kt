/*
 * Route injector that reads the "is_upload" route parameter as a Boolean and passes it to
 * SelectAvatarActivity.setUpload.
 */
package com.jalralio.member.profile.ui.edit.avatar

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class SelectAvatarActivityInjection : RouteInjector<SelectAvatarActivity>() {

    override fun getType(): RouteType =
        RouteType.ACTIVITY

    override fun inject(
        target: Any,
        injector: VariableProvider
    ) {
        val activity = target as? SelectAvatarActivity
        val type = object : TypeToken<Boolean>() {}.type
        val variable = injector.getVariable(
            this,
            activity,
            "is_upload",
            type,
            Boolean::class,
            SerializeType.AUTO
        ) as Boolean?
        if (variable != null && activity != null) {
            activity.setUpload(variable)
        }
    }
}
