/*
 * Serves "/live/get_live_room" by returning whatever AppRouteHandlers.getCurrentLiveRoom yields
 * for the required route, which may be null, at top priority.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import com.obrovan.data.live.bean.LiveRoom
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteGetLiveRoomConsumer : PathConsumer("",
        "/live/get_live_room") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): LiveRoom? {
        return AppRouteHandlers.getCurrentLiveRoom(call.requireRoute())
    }
}
