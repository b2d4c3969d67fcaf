/*
 * Serves "/home/footprint" by passing the required route to RecommendState.dispatchScrollState and
 * returns no value, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.module2.RecommendState
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class HomeRecommendModuleOnHomeListScrollConsumer : PathConsumer("",
        "/home/footprint") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        RecommendState.dispatchScrollState(call.requireRoute())
    }
}
