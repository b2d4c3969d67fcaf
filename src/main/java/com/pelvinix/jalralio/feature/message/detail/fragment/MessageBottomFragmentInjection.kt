/*
 * Reads the conversation_msg_ext route argument from a VariableProvider and assigns it to a
 * MessageBottomFragment, leaving the fragment untouched when either the value or the target is
 * missing.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class MessageBottomFragmentInjection : RouteInjector<com.pelvinix.jalralio.feature.message.detail.fragment.MessageBottomFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
    // The safe cast yields null for any other target type, so the lookup below still runs but
    // nothing is assigned.
    val t = target as? com.pelvinix.jalralio.feature.message.detail.fragment.MessageBottomFragment
    val __conversation_msg_ext: com.obrovan.data.message.bean.ConversationMsgExt? = injector.getVariable(this, t, "conversation_msg_ext", object : TypeToken<com.obrovan.data.message.bean.ConversationMsgExt?>(){}.type, com.obrovan.data.message.bean.ConversationMsgExt::class, SerializeType.AUTO)
    // A null result keeps the fragment's existing conversationMsgExt instead of overwriting it
    // with null.
    if (__conversation_msg_ext != null && t != null) {
        t.conversationMsgExt = __conversation_msg_ext
    }
  }
}
