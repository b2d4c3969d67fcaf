/*
 * Route injector that copies the key_conversation_id and key_conversation_type route variables
 * into a GroupChatActivity. Each value is fetched from the VariableProvider using its Gson type
 * token and written only when it is non-null, so the fields otherwise keep their values. If the
 * target is not a GroupChatActivity, the safe cast yields null and both writes are skipped.
 */
package com.jalralio.feature.message.family.ui.group

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class GroupChatActivityInjection : RouteInjector<GroupChatActivity>() {
    override fun getType(): RouteType = RouteType.ACTIVITY

    override fun inject(target: Any, injector: VariableProvider) {
        val substitute = target as? GroupChatActivity
        var param: String? = injector.getVariable(
            this,
            substitute,
            "key_conversation_id",
            ConversationIdType().type,
            String::class,
            SerializeType.AUTO
        ) as String?
        if (param != null) {
            substitute?.conversationId = param
        }
        param = injector.getVariable(
            this,
            substitute,
            "key_conversation_type",
            ConversationTypeType().type,
            String::class,
            SerializeType.AUTO
        ) as String?
        if (param != null) {
            substitute?.conversationType = param as String?
        }
    }
}
