/*
 * Serves "/app/friends_conversation_fragment_class" by handing the required route to
 * AppRouteHandlers.routeFriendsConversation and returning that Fragment class, with priority
 * Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteGetFriendsConversationFragmentClassConsumer : PathConsumer("",
        "/app/friends_conversation_fragment_class") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Class<out Fragment> {
        return AppRouteHandlers.routeFriendsConversation(call.requireRoute())
    }
}
