/*
 * Adds one fragment route, "/live/side_effects", to a fresh RouteTable on each getMeta call, with
 * no injections or consumers. The path literal appears both as the map key and inside RouteInfo,
 * so the two must be changed together.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.live.sideefects.LiveSideEffectsFragment

@Keep
class LiveSideEffectsModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1

            it.routes.put(
                "/live/side_effects",
                RouteInfo(
                    "/live/side_effects",
                    RouteType.FRAGMENT,
                    LiveSideEffectsFragment::class.java
                )
            )


        }
    }
}
