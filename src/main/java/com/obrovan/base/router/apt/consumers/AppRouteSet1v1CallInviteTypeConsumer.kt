/*
 * Serves "/live/1v1/invite_type" by passing the required route to AppRouteHandlers.handleInvite
 * and returns no value, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteSet1v1CallInviteTypeConsumer : PathConsumer("",
        "/live/1v1/invite_type") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        AppRouteHandlers.handleInvite(call.requireRoute())
    }
}
