package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import tortarex.TortaRexModule
import app.route4.PathConsumer
import app.route5.RouteContainer

/**
 * "/live_tab/update_recommend_room" hands the route to TortaRexModule.updateRecommendRoom;
 * nothing is returned to the caller.
 */
@Keep
public class TortaRexModuleUpdateRecommendRoomConsumer : PathConsumer("",
        "/live_tab/update_recommend_room") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        TortaRexModule.updateRecommendRoom(call.requireRoute())
    }
}
