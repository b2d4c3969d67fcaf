/*
 * Gives the router one entry: each getMeta call builds a new RouteTable that maps
 * "/live/live_room_share" to LiveRoomShareActivity as an activity route, with no injections. The
 * map key and the RouteInfo path are separate literals and must match.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.live.room.share.LiveRoomShareActivity

@Keep
class LiveRoomShareModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes.put(
                "/live/live_room_share",
                RouteInfo(
                    "/live/live_room_share",
                    RouteType.ACTIVITY,
                    LiveRoomShareActivity::class.java
                )
            )
        }
    }

}
