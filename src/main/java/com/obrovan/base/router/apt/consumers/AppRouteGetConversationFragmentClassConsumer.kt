/*
 * Serves "/app/conversation_fragment_class" by passing the required route to
 * AppRouteHandlers.routeConversation and returning the Fragment class it gives back, at priority
 * Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteGetConversationFragmentClassConsumer : PathConsumer("",
        "/app/conversation_fragment_class") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Class<out Fragment> {
        return AppRouteHandlers.routeConversation(call.requireRoute())
    }
}
