/*
 * Copies two route parameters onto a FriendsConversationFragment. It asks the VariableProvider for
 * "detail_half_screen_style" as a Boolean and "conversation_msg_ext" as a ConversationMsgExt, each
 * with AUTO serialization, and assigns each non-null result to the matching field.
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
 * FriendsConversationFragment 参数注入类
 */
@Keep
class FriendsConversationFragmentInjection : RouteInjector<FriendsConversationFragment>() {
  /**
   * Marks this injector as serving a fragment route.
   */
  override fun getType(): RouteType = RouteType.FRAGMENT


  override fun inject(
      target: Any,
      injector: VariableProvider
  ) {
    // A target of any other type becomes null, so nothing is assigned.
    val obj = target as? FriendsConversationFragment

    val detailHalfScreenStyleValue: Boolean? = injector.getVariable(
        this,
        obj,
        "detail_half_screen_style",
        object : TypeToken<Boolean>() {}.type,
        Boolean::class,
        SerializeType.AUTO
    )

    // A null value leaves the field unchanged, which is false or null by default.
    if (detailHalfScreenStyleValue != null && obj != null) {
      obj.detailHalfScreenStyle = detailHalfScreenStyleValue
    }

    val conversationMsgExtValue: ConversationMsgExt? = injector.getVariable(
        this,
        obj,
        "conversation_msg_ext",
        object : TypeToken<ConversationMsgExt>() {}.type,
        ConversationMsgExt::class,
        SerializeType.AUTO
    )

    if (conversationMsgExtValue != null && obj != null) {
      obj.conversationMsgExt = conversationMsgExtValue
    }

  }
}
