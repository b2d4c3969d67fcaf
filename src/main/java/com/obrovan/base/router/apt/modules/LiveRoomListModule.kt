/*
 * Maps /live/list_person to LiveRoomPersonListFragment as a FRAGMENT route and registers that
 * fragment's injection under its qualified name. getMeta builds a new table on every call.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.jalralio.feature.live.roomlist.LiveRoomPersonListFragment
import com.jalralio.feature.live.roomlist.LiveRoomPersonListFragmentInjection
import com.obrovan.base.router.constant.RouteType

/** The live room list's route table (written from its caller, FamilyLiveActivity): a family's members' live rooms. */
@Keep
class LiveRoomListModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            // The version is -1, the same as the other module tables.
            it.version = -1
            it.routes["/live/list_person"] = RouteInfo("/live/list_person", RouteType.FRAGMENT, LiveRoomPersonListFragment::class.java)
            // The key literal must match the fragment's qualified class name.
            it.injections["com.jalralio.feature.live.roomlist.LiveRoomPersonListFragment"] = InjectionInfo(LiveRoomPersonListFragment::class.java, LiveRoomPersonListFragmentInjection::class.java)
        }
    }
}
