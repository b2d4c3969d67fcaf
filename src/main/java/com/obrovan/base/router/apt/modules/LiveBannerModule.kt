package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.obrovan.live.view.banner.ui.LiveBannerFragment

@Keep
class LiveBannerModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/live/live_banner"] = RouteInfo("/live/live_banner", RouteType.FRAGMENT, LiveBannerFragment::class.java)
        }
    }

}
