/*
 * Serves "/app/evaluate_dialog" by passing the required route to AppRouteHandlers.openLiveChat and
 * returns nothing, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteShowEvaluateDialogConsumer : PathConsumer("",
        "/app/evaluate_dialog") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        AppRouteHandlers.openLiveChat(call.requireRoute())
    }
}
