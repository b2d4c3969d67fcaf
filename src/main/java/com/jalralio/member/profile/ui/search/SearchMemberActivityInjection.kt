/*
 * Copies an optional "from" route variable onto SearchMemberActivity. inject reads it from the
 * VariableProvider as a nullable String with AUTO serialization.
 */
package com.jalralio.member.profile.ui.search

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class SearchMemberActivityInjection : RouteInjector<SearchMemberActivity>() {

    override fun getType(): RouteType = RouteType.ACTIVITY

    override fun inject(target: Any, injector: VariableProvider) {
        val t: com.jalralio.member.profile.ui.search.SearchMemberActivity? = target as? SearchMemberActivity
        val type= object : TypeToken<String?>() {}.type
        val from = injector.getVariable(
            this,
            t,
            "from",
            type,
            String::class,
            SerializeType.AUTO
        ) as String?
        if (from != null && t != null) {
            // Assigned only when the value and the cast target are both non-null, so the default
            // otherwise stays.
            t.from = from
        }
    }
}
