/*
 * Maps the single path "/live/live_room_top_fragment" to LiveRoomTopFragment as a fragment route,
 * in a RouteTable that getMeta builds anew on every call, with no injections. The path is written
 * twice, as the map key and inside RouteInfo, and both copies need to stay identical.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.live.room.top.LiveRoomTopFragment

@Keep
class LiveRoomTopModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes.put(
                "/live/live_room_top_fragment",
                RouteInfo(
                    "/live/live_room_top_fragment",
                    RouteType.FRAGMENT,
                    LiveRoomTopFragment::class.java
                )
            )
        }
    }

}
