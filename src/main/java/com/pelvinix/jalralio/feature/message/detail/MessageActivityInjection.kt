/*
 * Copies a routed conversation_msg_ext value into a MessageActivity. The target is cast safely,
 * and the value is fetched with automatic serialization as a nullable ConversationMsgExt.
 * setConversationMsgExt is called only when both the activity and the value are non-null, so this
 * injector never clears an existing value.
 */
package com.pelvinix.jalralio.feature.message.detail

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.data.message.bean.ConversationMsgExt
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class MessageActivityInjection : RouteInjector<MessageActivity>() {

    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        val activity = target as? MessageActivity

        var conversationMsgExt = injector.getVariable(
            this,
            activity,
            "conversation_msg_ext",
            object : TypeToken<ConversationMsgExt?>() {}.type,
            ConversationMsgExt::class,
            SerializeType.AUTO
        ) as ConversationMsgExt?

        if (conversationMsgExt != null && activity != null) {
            activity.setConversationMsgExt(conversationMsgExt)
        }
    }
}
