package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.live.level.RoomFensaRiaBubbleFragment
import com.jalralio.feature.live.level.RoomFensaRiaEffectFragment
import com.jalralio.feature.live.level.RoomFensaRiaProgressFragment
import com.jalralio.feature.live.level.RoomFensaRiaProgressFragmentInjection

@Keep
class LiveFensaRiaModule : IModule {

    /**
     * Adds three fragment routes for the room wealth level views. Only the progress fragment also
     * gets an injection entry.
     */
    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/live/wealth_level_bubble_fragment"] = RouteInfo("/live/wealth_level_bubble_fragment", RouteType.FRAGMENT, RoomFensaRiaBubbleFragment::class.java)
            it.routes["/live/wealth_level_effect_fragment"] = RouteInfo("/live/wealth_level_effect_fragment", RouteType.FRAGMENT, RoomFensaRiaEffectFragment::class.java)
            it.routes["/live/wealth_level_progress_fragment"] = RouteInfo("/live/wealth_level_progress_fragment", RouteType.FRAGMENT, RoomFensaRiaProgressFragment::class.java)
            // The key must equal RoomFensaRiaProgressFragment's fully qualified name. Moving or
            // renaming that class means updating this string too.
            it.injections["com.jalralio.feature.live.level.RoomFensaRiaProgressFragment"] = InjectionInfo(RoomFensaRiaProgressFragment::class.java, RoomFensaRiaProgressFragmentInjection::class.java)
        }
    }

}
