/*
 * Serves "/live/launch_1v1_match" by passing the required route to AppRouteHandlers.startLive1v1
 * and returns nothing, at top priority.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteLive1v1MathConsumer : PathConsumer("",
        "/live/launch_1v1_match") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        AppRouteHandlers.startLive1v1(call.requireRoute())
    }
}
