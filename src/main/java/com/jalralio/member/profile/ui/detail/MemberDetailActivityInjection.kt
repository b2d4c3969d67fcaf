/*
 * Copies route parameters into a MemberDetailActivity: for each of six keys it asks the
 * VariableProvider for a value of the stated type and, when a value comes back, assigns it to the
 * matching activity property. A key with no value leaves its property unchanged. Every key is read
 * with SerializeType.AUTO except member_detail, which uses JSON.
 */
package com.jalralio.member.profile.ui.detail

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.data.message.bean.ConversationMsgExt
import com.jalralio.feature.foundation.bean.MemberDetailBean
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class MemberDetailActivityInjection : RouteInjector<MemberDetailActivity>() {
    override fun getType(): RouteType = RouteType.ACTIVITY

    override fun inject(target: Any, injector: VariableProvider) {
        // This is a safe cast. If target is another type, activity is null, every lookup still
        // runs, and no property is written.
        val activity = target as? MemberDetailActivity
        // Each lookup passes this injector, the activity, the key, a Gson TypeToken for the
        // expected type, and its KClass.
        injector.getVariable<String>(
            this,
            activity,
            "target_id",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )?.let { activity?.targetMemberId = it }

        injector.getVariable<String>(
            this,
            activity,
            "source",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )?.let { activity?.source = it }

        // The key and field names differ: "show_moment" feeds preloaded.
        injector.getVariable<Boolean>(
            this,
            activity,
            "show_moment",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            SerializeType.AUTO
        )?.let { activity?.preloaded = it }

        injector.getVariable<ConversationMsgExt>(
            this,
            activity,
            "conversation_msg_ext",
            object : TypeToken<ConversationMsgExt>() {}.type,
            ConversationMsgExt::class,
            SerializeType.AUTO
        )?.let { activity?.conversationMsgExt = it }

        injector.getVariable<MemberDetailBean>(
            this,
            activity,
            "member_detail",
            object : TypeToken<MemberDetailBean>() {}.type,
            MemberDetailBean::class,
            SerializeType.JSON
        )?.let { activity?.memberDetail = it }

        // "is_location_honor" feeds startOnFirstTab.
        injector.getVariable<Boolean>(
            this,
            activity,
            "is_location_honor",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            SerializeType.AUTO
        )?.let { activity?.startOnFirstTab = it }
    }
}
