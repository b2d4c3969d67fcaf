/*
 * Reads three route arguments, conversation_id, is_group and conversation_msg_ext, from a
 * VariableProvider and assigns each to the matching property of a MessageListFragment. Each key is
 * looked up and applied on its own, in that order, so one missing value does not stop the others.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class MessageListFragmentInjection : RouteInjector<com.pelvinix.jalralio.feature.message.detail.fragment.MessageListFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
    // A target of another type casts to null, so every lookup still runs but no property is set.
    val t = target as? com.pelvinix.jalralio.feature.message.detail.fragment.MessageListFragment
    val __conversation_id: kotlin.String? = injector.getVariable(this, t, "conversation_id", object : TypeToken<kotlin.String?>(){}.type, kotlin.String::class, SerializeType.AUTO)
    if (__conversation_id != null && t != null) {
        t.conversationId = __conversation_id
    }
    // The Boolean is nullable here so an absent is_group can be told apart from false, and only a
    // non-null value overwrites isGroup.
    val __is_group: kotlin.Boolean? = injector.getVariable(this, t, "is_group", object : TypeToken<kotlin.Boolean?>(){}.type, kotlin.Boolean::class, SerializeType.AUTO)
    if (__is_group != null && t != null) {
        t.isGroup = __is_group
    }
    val __conversation_msg_ext: com.obrovan.data.message.bean.ConversationMsgExt? = injector.getVariable(this, t, "conversation_msg_ext", object : TypeToken<com.obrovan.data.message.bean.ConversationMsgExt?>(){}.type, com.obrovan.data.message.bean.ConversationMsgExt::class, SerializeType.AUTO)
    if (__conversation_msg_ext != null && t != null) {
        t.conversationMsgExt = __conversation_msg_ext
    }
  }
}
