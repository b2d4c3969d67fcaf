/*
 * Builds a single-route table that maps /live/live_banner to LiveBannerFragment as a FRAGMENT
 * route, plus that fragment's injection entry.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.obrovan.live.view.banner.ui.LiveBannerFragment
import com.obrovan.live.view.banner.ui.LiveBannerFragmentInjection

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class LiveBannerModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/live/live_banner"] = RouteInfo("/live/live_banner", RouteType.FRAGMENT, LiveBannerFragment::class.java)
            // The key literal must stay equal to the fragment's qualified class name.
            it.injections["com.obrovan.live.view.banner.ui.LiveBannerFragment"] = InjectionInfo(LiveBannerFragment::class.java, LiveBannerFragmentInjection::class.java)
        }
    }

}
