/*
 * Serves "/live/open_live_room" by passing the required route to AppRouteHandlers.openLiveRoom and
 * returns nothing, at top priority.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteOpenLiveRoomConsumer : PathConsumer("",
        "/live/open_live_room") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        AppRouteHandlers.openLiveRoom(call.requireRoute())
    }
}
