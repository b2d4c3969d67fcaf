/*
 * Route injector for RoomConversationTabDialog, reporting the FRAGMENT route type. inject asks the
 * variable provider for "conversation_id" as a String and "conversation_msg_ext" as a
 * ConversationMsgExt, and copies each value onto the dialog only when it is non-null.
 */
package com.jalralio.feature.live.room.input

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.data.message.bean.ConversationMsgExt
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class RoomConversationTabDialogInjection : RouteInjector<RoomConversationTabDialog>() {

    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: kotlin.Any, injector: VariableProvider) {
        // A target of any other type gives null; the provider is still queried, but nothing is
        // assigned.
        val _t: RoomConversationTabDialog? = target as? RoomConversationTabDialog

        (injector.getVariable(this, _t, 
        key = "conversation_id", 
        type = object : TypeToken<String>(){}.type, 
        param = String::class, serializeType = SerializeType.AUTO) as String?)?.let {
            // Only non-null results are assigned, so a missing route value never clears a field
            // that is already set.
            _t?.conversationId = it
        }

        (injector.getVariable(this, _t, 
        key = "conversation_msg_ext", 
        type = object : TypeToken<ConversationMsgExt>(){}.type, 
        param = ConversationMsgExt::class, serializeType = SerializeType.AUTO) as ConversationMsgExt?)?.let {
            _t?.conversationMsgExt = it
        }

    }
}
