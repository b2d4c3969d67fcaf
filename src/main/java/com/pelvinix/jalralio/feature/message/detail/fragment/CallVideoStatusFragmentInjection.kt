/*
 * Fills a CallVideoStatusFragment's conversationMsgExt, mTargetId, mAvatar and mNickName from the
 * router variables "conversation_msg_ext", "target_id", "avatar" and "nickname". Each value is
 * requested with its declared type through a Gson TypeToken. @Keep stops code shrinking from
 * removing this class.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.data.message.bean.ConversationMsgExt
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class CallVideoStatusFragmentInjection : RouteInjector<CallVideoStatusFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of another type makes inst null; every key is still requested, but nothing is
        // assigned.
        val inst: CallVideoStatusFragment? = target as? CallVideoStatusFragment
        // value is reused for all four keys. Each one is cast to its own type and assigned only
        // when non-null, so a missing key leaves that field unchanged.
        var value: kotlin.Any? = injector.getVariable(this, inst, "conversation_msg_ext",
            object : TypeToken<ConversationMsgExt>() {}.type, ConversationMsgExt::class, SerializeType.AUTO) as ConversationMsgExt?
        if (value != null && inst != null) {
            inst.conversationMsgExt = value as ConversationMsgExt
        }
        value = injector.getVariable(this, inst, "target_id",
            object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as kotlin.String?
        if (value != null && inst != null) {
            inst.mTargetId = value as kotlin.String
        }
        value = injector.getVariable(this, inst, "avatar",
            object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as kotlin.String?
        if (value != null && inst != null) {
            inst.mAvatar = value as kotlin.String
        }
        value = injector.getVariable(this, inst, "nickname",
            object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as kotlin.String?
        if (value != null && inst != null) {
            inst.mNickName = value as kotlin.String
        }

    }
}
