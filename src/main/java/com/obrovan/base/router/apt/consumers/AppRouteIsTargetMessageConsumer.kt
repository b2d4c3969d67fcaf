/*
 * Answers "/live/1v1_target_message" with the Boolean from AppRouteHandlers.isCurrentMessageTarget
 * for the required route, reporting priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteIsTargetMessageConsumer : PathConsumer("",
        "/live/1v1_target_message") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Boolean {
        return AppRouteHandlers.isCurrentMessageTarget(call.requireRoute())
    }
}
