/*
 * Copies the "rank_type" route variable into PostRankActivity.rankType when Router.inject runs for
 * that activity.
 */
package com.jalralio.feature.moment.rank

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class PostRankActivityInjection : RouteInjector<PostRankActivity>() {

    override fun getType() = RouteType.ACTIVITY

    override fun inject(target: Any, injector: VariableProvider) {
        // If the target is not a PostRankActivity, or the variable is absent, nothing is assigned
        // and rankType stays null.
        val activity = target as? PostRankActivity
        val rank_typeTempVar = injector.getVariable(this, activity, "rank_type", object : TypeToken<String>(){}.type, String::class, SerializeType.AUTO) as String?
        if (rank_typeTempVar != null && activity != null) {
            activity.rankType = rank_typeTempVar
        }
    }
}
