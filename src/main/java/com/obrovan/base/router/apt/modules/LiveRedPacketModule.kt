package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class LiveRedPacketModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        // The send red packet dialog, opened from the gift panel's red packet gift with roomId, liveId and mode.
        _meta.routes.put("/live/send_red_packet", RouteInfo("/live/send_red_packet", RouteType.FRAGMENT, com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketSendDialog::class.java))
        return _meta
    }
}
