package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import tortarex.LiveTabModule
import app.route4.PathConsumer
import app.route5.RouteContainer

/**
 * "/live_tab/update_recommend_room" hands the route to LiveTabModule.updateRecommendRoom;
 * nothing is returned to the caller.
 */
@Keep
public class LiveTabModuleUpdateRecommendRoomConsumer : PathConsumer("",
        "/live_tab/update_recommend_room") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        LiveTabModule.updateRecommendRoom(call.requireRoute())
    }
}
