/*
 * Serves "/message/join_family" by passing the required route to FamilyModule.joinFamily and
 * returns nothing, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.family.FamilyModule
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class FamilyModuleJoinFamilyConsumer : PathConsumer("",
        "/message/join_family") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        FamilyModule.joinFamily(call.requireRoute())
    }
}
