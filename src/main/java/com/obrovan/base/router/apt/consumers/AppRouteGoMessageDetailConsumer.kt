/*
 * Serves "/message/message_detail" by passing the required route to
 * AppRouteHandlers.goMessageDetail and returns no value, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteGoMessageDetailConsumer : PathConsumer("",
        "/message/message_detail") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        AppRouteHandlers.goMessageDetail(call.requireRoute())
    }
}
