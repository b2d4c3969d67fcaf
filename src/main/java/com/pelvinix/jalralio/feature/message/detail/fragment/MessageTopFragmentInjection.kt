/*
 * Route injector that fills MessageTopFragment.conversationMsgExt from the "conversation_msg_ext"
 * route parameter, asking the VariableProvider for it with a Gson TypeToken type and automatic
 * serialization.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.data.message.bean.ConversationMsgExt
import router.inject.RouteInjector
import router.param.VariableProvider
import java.lang.reflect.Type

@Keep
class MessageTopFragmentInjection: RouteInjector<MessageTopFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        // For any other target type, t is null, so the value is fetched but assigned nowhere.
        val t  = target as? MessageTopFragment
        val t0:Type = object : TypeToken<ConversationMsgExt>() {}.type
        (injector.getVariable(
                        this,
            t,
            "conversation_msg_ext",
            t0,
            ConversationMsgExt::class,
            SerializeType.AUTO
                    ) as ConversationMsgExt?)?.also {
                        t?.conversationMsgExt = it
                    }
            }
}
