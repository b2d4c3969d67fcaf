/*
 * Fills a NormalGroupHomePageFragment's fields from route parameters. getType reports a fragment
 * route, and inject reads six keys through the VariableProvider. Each field is assigned only when
 * the provider returns a non-null value, so keys that yield null leave the fragment's own defaults
 * in place.
 */
package com.jalralio.feature.message.family.ui.family

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class NormalGroupHomePageFragmentInjection : RouteInjector<NormalGroupHomePageFragment>() {

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // The safe cast yields null for any other target type; the getVariable calls still run,
        // but every assignment is then skipped.
        val injectTarget = target as? NormalGroupHomePageFragment

        // An anonymous TypeToken subclass captures the full Type, which is passed along with the
        // Kotlin class and SerializeType.AUTO.
        injector.getVariable<String>(
            this,
            injectTarget,
            "key_source",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )?.let {
            injectTarget?.mSource = it
        }

        injector.getVariable<Int>(
            this,
            injectTarget,
            "key_family_id",
            object : TypeToken<Int>() {}.type,
            Int::class,
            SerializeType.AUTO
        )?.let {
            injectTarget?.mFamilyId = it
        }

        injector.getVariable<String>(
            this,
            injectTarget,
            "key_inviter_id",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )?.let {
            injectTarget?.mInviterId = it
        }

        injector.getVariable<Boolean>(
            this,
            injectTarget,
            "key_show_loading_view",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            SerializeType.AUTO
        )?.let {
            injectTarget?.mShowLoadingView = it
        }

        // This key is read as Long, while key_family_id is read as Int.
        injector.getVariable<Long>(
            this,
            injectTarget,
            "key_room_id",
            object : TypeToken<Long>() {}.type,
            Long::class,
            SerializeType.AUTO
        )?.let {
            injectTarget?.mRoomId = it
        }

        injector.getVariable<Boolean>(
            this,
            injectTarget,
            "key_normal_group",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            SerializeType.AUTO
        )?.let {
            injectTarget?.isNormalGroup = it
        }
    }
}
