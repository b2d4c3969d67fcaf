/*
 * Declares the live wealth-level screens to the router. Each getMeta call builds a fresh
 * RouteTable, files three fragment classes under their path strings, and pairs one of them with an
 * injection class keyed by its fully qualified name. Nothing is kept between calls, so each caller
 * gets its own table.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.live.level.RoomWealthLevelBubbleFragment
import com.jalralio.feature.live.level.RoomWealthLevelEffectFragment
import com.jalralio.feature.live.level.RoomWealthLevelProgressFragment
import com.jalralio.feature.live.level.RoomWealthLevelProgressFragmentInjection

@Keep
class LiveFensaRiaModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/live/wealth_level_bubble_fragment"] = RouteInfo("/live/wealth_level_bubble_fragment", RouteType.FRAGMENT, RoomWealthLevelBubbleFragment::class.java)
            it.routes["/live/wealth_level_effect_fragment"] = RouteInfo("/live/wealth_level_effect_fragment", RouteType.FRAGMENT, RoomWealthLevelEffectFragment::class.java)
            it.routes["/live/wealth_level_progress_fragment"] = RouteInfo("/live/wealth_level_progress_fragment", RouteType.FRAGMENT, RoomWealthLevelProgressFragment::class.java)
            // Only the progress fragment gets an injection entry. The key is a plain string
            // literal, so it has to be edited by hand if the class is renamed or moved.
            it.injections["com.jalralio.feature.live.level.RoomWealthLevelProgressFragment"] = InjectionInfo(RoomWealthLevelProgressFragment::class.java, RoomWealthLevelProgressFragmentInjection::class.java)
        }
    }

}
