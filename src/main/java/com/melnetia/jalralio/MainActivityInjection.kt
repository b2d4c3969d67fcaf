/*
 * Route parameter injector for MainActivity: inject reads three named values from the
 * VariableProvider, each described by a Gson TypeToken type and a Kotlin class, and passes each
 * non-null value to the matching activity setter. A missing value, or a target that is not a
 * MainActivity, leaves the activity unchanged.
 */
package com.melnetia.jalralio

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class MainActivityInjection : RouteInjector<MainActivity>() {
    override fun getType(): RouteType = RouteType.ACTIVITY

    override fun inject(target: Any, injector: VariableProvider) {
        val activity = target as? MainActivity

        injector.getVariable(this, activity, "tab_index", object :TypeToken<Int>(){}.type, Int::class, SerializeType.AUTO)?.let {
            activity?.setTabIndex(it)
        }

        injector.getVariable(this, activity, "is_register", object :TypeToken<Boolean>(){}.type, Boolean::class, SerializeType.AUTO)?.let {
            activity?.setRegistered(it)
        }

        // The Int stored under is_publish_post goes to setLiveTabRefreshTime.
        injector.getVariable(this, activity, "is_publish_post", object :TypeToken<Int>(){}.type, Int::class, SerializeType.AUTO)?.let {
            activity?.setLiveTabRefreshTime(it)
        }
    }
}
