/*
 * Reads the photo_only route parameter as a Boolean and copies it onto a
 * PhotographAndVideoActivity, reporting itself as an activity route.
 */
package com.jalralio.feature.moment.publish.ui.media

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import java.lang.reflect.Type
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class PhotographAndVideoActivityInjection: RouteInjector<PhotographAndVideoActivity>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        val activity = target as? PhotographAndVideoActivity
        val type: Type = PhotoOnlyTypeToken().type
        val photoOnly: Boolean? = injector.getVariable(this, activity, "photo_only", type, Boolean::class, SerializeType.AUTO)
        // Nothing is assigned when the value is missing or the target is another type, so
        // photoOnly keeps its false default.
        if (photoOnly != null && activity != null) {
            activity.photoOnly = photoOnly
        }
    }
}
