/*
 * Route injector that copies the "target_id" route variable into a MemberPostListFragment, reading
 * it as a String. A missing value, or a target of another type, leaves the fragment unchanged.
 */
package com.jalralio.feature.moment.display.ui.list

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class MemberPostListFragmentInjection : RouteInjector<MemberPostListFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        val fragment: MemberPostListFragment? = target as? MemberPostListFragment
        val type = object : TypeToken<String?>() {}.getType()

        val member_home_fields_target_id = injector.getVariable(this, fragment, "target_id", type, String::class, SerializeType.AUTO) as String?
        member_home_fields_target_id?.let { fragment?.target_id = it }
    }
}
