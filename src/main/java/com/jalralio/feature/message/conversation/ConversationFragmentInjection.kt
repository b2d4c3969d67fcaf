/*
 * Copies route parameters into a ConversationFragment. inject reads "detail_half_screen_style" as
 * Boolean and "conversation_msg_ext" as ConversationMsgExt from the VariableProvider and assigns
 * each one only when it is present, and getType reports the target as a fragment route.
 */
package com.jalralio.feature.message.conversation

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.data.message.bean.ConversationMsgExt
import router.inject.RouteInjector
import router.param.VariableProvider

/**
 * [ConversationFragment] 的参数注入器
 *
 * 负责将路由参数注入到 Fragment 实例的属性中。
 *
 * 继承自 [RouteInjector]，专用于 [ConversationFragment]。
 *
 */
@Keep
class ConversationFragmentInjection : RouteInjector<ConversationFragment>() {

    /**
     * 注入参数到目标 Fragment 实例
     *
     * 调用 [VariableProvider.getVariable] 获取指定名称的参数值，若不为 null 则赋值到实例对应属性。
     *
     * @param target    目标对象，预期为 [ConversationFragment] 类型
     * @param injector  参数提供者
     */
    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type becomes null, and then neither property is assigned.
        val instance = target as? ConversationFragment

        // The TypeToken carries the full Type while the KClass and SerializeType.AUTO go along
        // with it, and a null result leaves the fragment's current value untouched.
        val hsImpl =
            injector.getVariable(this, instance, "detail_half_screen_style", object : TypeToken<Boolean>() {}.type, kotlin.Boolean::class, SerializeType.AUTO) as kotlin.Boolean?
        if (hsImpl != null && instance != null) instance.detailHalfScreenStyle = hsImpl
        val hsImpl1 = injector.getVariable(this, instance, "conversation_msg_ext", object : TypeToken<ConversationMsgExt>() {}.type, ConversationMsgExt::class, SerializeType.AUTO) as ConversationMsgExt?
        if (hsImpl1 != null && instance != null) instance.conversationMsgExt = hsImpl1
    }

    /**
     * 获取组件类型
     *
     * @return 固定返回 [RouteType.FRAGMENT]
     */
    override fun getType(): RouteType = RouteType.FRAGMENT
}
