/*
 * Copies the "key_live_source" and "key_family_id" route parameters into a
 * LiveRoomPersonListFragment. It is registered as a fragment-type route injector. Each value is
 * read as a String from the VariableProvider, using a Gson TypeToken to describe its type. A value
 * is assigned only when it is non-null and the target really is that fragment. Otherwise the field
 * keeps its current value.
 */
package com.jalralio.feature.live.roomlist

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider
import java.lang.reflect.Type

@Keep
class LiveRoomPersonListFragmentInjection  : RouteInjector<LiveRoomPersonListFragment>() {

    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        val t = target as? LiveRoomPersonListFragment
        var localType: Type = object  : TypeToken<String>() {}.type
        val source = injector.getVariable(this, t, "key_live_source", localType, String::class, SerializeType.AUTO) as String?
        if (source != null && t != null) {
            t.source = source
        }
        localType = object  : TypeToken<String>() {}.type
        val familyId = injector.getVariable(this, t, "key_family_id", localType, String::class, SerializeType.AUTO) as String?
        if (familyId != null && t != null) {
            t.familyId = familyId
        }
    }
}
