/*
 * Registers LiveMemberCardDialog under /live/live_member_card as a FRAGMENT route, along with its
 * injection class. getMeta builds a new table on every call.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialogInjection

/** The routes of the live room's core screens (com.obrovan.core.liveroom), which no other table holds. */
@Keep
class LiveCoreModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes["/live/live_member_card"] = RouteInfo("/live/live_member_card", RouteType.FRAGMENT, LiveMemberCardDialog::class.java)
        // The key is the class's qualified name written as a literal and must follow any move or
        // rename.
        injections["com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog"] =
            InjectionInfo(LiveMemberCardDialog::class.java, LiveMemberCardDialogInjection::class.java)
    }
}
