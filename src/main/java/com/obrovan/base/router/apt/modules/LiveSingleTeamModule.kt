/*
 * Registers two fragment routes for the single-team feature in a new RouteTable on each getMeta
 * call.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.obrovan.live_single_team.ui.LiveSingleTeamFragment
import com.obrovan.live_single_team.ui.SingleTeamBtnFragment

@Keep
class LiveSingleTeamModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/live/live_single_team"] = RouteInfo("/live/live_single_team", RouteType.FRAGMENT, LiveSingleTeamFragment::class.java)
            // Although this path extends the previous one, it is a separate string key, so the two
            // entries neither nest nor override each other.
            it.routes["/live/live_single_team/btn"] = RouteInfo("/live/live_single_team/btn", RouteType.FRAGMENT, SingleTeamBtnFragment::class.java)
        }
    }

}
