/*
 * Serves "/app/main" by passing the required route to AppRouteHandlers.goMain and returns nothing,
 * at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteGoMainConsumer : PathConsumer("",
        "/app/main") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        AppRouteHandlers.goMain(call.requireRoute())
    }
}
