package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.jalralio.feature.live.presenter.task.ui.LiveWeldaRiaMakerFragment
import com.obrovan.base.router.constant.RouteType

/**
 * The presenter's task route, which no other table holds: the seven-seat stage adds the task bar by this path (under the
 * task fragment's tag), as the room screen adds it directly in the other modes.
 */
@Keep
class LivePresenterModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes["/live/live_presenter_task"] =
            RouteInfo("/live/live_presenter_task", RouteType.FRAGMENT, LiveWeldaRiaMakerFragment::class.java)
    }
}
