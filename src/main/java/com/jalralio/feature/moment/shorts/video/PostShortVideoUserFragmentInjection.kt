/*
 * Copies three router parameters, a member, a time text and post content, from a VariableProvider
 * into a PostShortVideoUserFragment. Each value is looked up by name with its type token and
 * serialization mode. It is assigned only when both the value and the fragment are non-null, so a
 * missing parameter leaves that fragment field as it was.
 */
package com.jalralio.feature.moment.shorts.video

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.jalralio.feature.moment.common.bean.PostMember
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class PostShortVideoUserFragmentInjection : RouteInjector<PostShortVideoUserFragment>() {
    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        // If the target is another type, this is null: the lookups still run, but nothing is
        // assigned.
        val fragment = target as? PostShortVideoUserFragment
        val member = injector.getVariable<PostMember>(this, fragment, "member",
            object : TypeToken<PostMember?>() {}.type, PostMember::class, SerializeType.SERIALIZABLE)
        if (member != null && fragment != null) {
            fragment.member = member
        }
        val timeInfo = injector.getVariable<String>(this, fragment, "timeInfo",
            object : TypeToken<String?>() {}.type, String::class, SerializeType.AUTO)
        if (timeInfo != null && fragment != null) {
            fragment.mTimeInfo = timeInfo
        }
        val postContent = injector.getVariable<String>(this, fragment, "postContent",
            object : TypeToken<String?>() {}.type, String::class, SerializeType.AUTO)
        if (postContent != null && fragment != null) {
            fragment.mPostContent = postContent
        }
    }
}
