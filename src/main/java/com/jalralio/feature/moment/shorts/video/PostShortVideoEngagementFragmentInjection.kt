/*
 * Supplies the fragment's post from the router's "moment" variable, resolved as a Serializable
 * Post using a Gson type token for the nullable type.
 */
package com.jalralio.feature.moment.shorts.video

import router.inject.RouteInjector
import router.param.VariableProvider

import androidx.annotation.Keep

import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.jalralio.feature.moment.common.bean.Post

@Keep
class PostShortVideoEngagementFragmentInjection :
        RouteInjector<PostShortVideoEngagementFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        val _target = target as? PostShortVideoEngagementFragment
        // A null result returns early and leaves post unchanged; a target of another type is also
        // left untouched.
        val moment = (injector.getVariable(
                this,
                _target,
                "moment",
                PostShortVideoEngagementFragmentInjectionMoment1().type,
                Post::class,
                SerializeType.SERIALIZABLE,
        ) as Post?) ?: return
        _target?.post = moment
    }
}
