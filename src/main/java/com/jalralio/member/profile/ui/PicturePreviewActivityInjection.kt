/*
 * Fills a PicturePreviewActivity from its route parameters by reading a String named url from the
 * VariableProvider. The value is passed to setUrl only when it is non-null, so an absent value
 * leaves the field as it was.
 */
package com.jalralio.member.profile.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider
import java.lang.reflect.Type

@Keep
class PicturePreviewActivityInjection : RouteInjector<PicturePreviewActivity>() {

    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        val activity: PicturePreviewActivity? = target as? PicturePreviewActivity
        // The TypeToken turns String into a reflective Type for the provider's lookup.
        var type: Type = object : TypeToken<String>() {}.getType()
        var realResult: String? = injector.getVariable(this, activity, "url", type, String::class, SerializeType.AUTO) as String?
        if (realResult != null) {
            // The safe call skips targets that are not a PicturePreviewActivity.
            activity?.setUrl(realResult)
        }
    }
}
