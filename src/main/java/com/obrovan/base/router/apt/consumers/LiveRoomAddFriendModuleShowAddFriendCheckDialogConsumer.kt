/*
 * Serves "/live/add_friend_check_dialog" by passing the required route to
 * LiveRoomAddFriendModule.handleRoute and returns nothing, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import live.addfriend.LiveRoomAddFriendModule
import androidx.annotation.Keep
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class LiveRoomAddFriendModuleShowAddFriendCheckDialogConsumer : PathConsumer("",
        "/live/add_friend_check_dialog") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        LiveRoomAddFriendModule.handleRoute(call.requireRoute())
    }
}
