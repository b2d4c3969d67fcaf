/*
 * Answers "/live/is_live_room_pip" with the Boolean that AppRouteHandlers.isLiveAvailable returns
 * for the required route, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteIsLiveRoomPipConsumer : PathConsumer("",
        "/live/is_live_room_pip") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Boolean {
        return AppRouteHandlers.isLiveAvailable(call.requireRoute())
    }
}
