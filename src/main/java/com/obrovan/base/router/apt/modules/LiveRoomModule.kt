/*
 * Registers the live room's screens. getMeta returns a new RouteTable holding four fragment
 * routes, each keyed by the same path it carries in RouteInfo. It also holds two injection entries
 * keyed by the target class's fully qualified name. The version field is set to -1, as in the
 * other modules in this package.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.live.room.LiveRoomClosedFragment
import com.jalralio.feature.live.room.LiveRoomFragment
import com.jalralio.feature.live.room.input.RoomConversationTabDialog
import com.jalralio.feature.live.room.input.RoomConversationTabDialogInjection
import com.jalralio.feature.live.room.ui.LiveSignDialogFragment
import com.jalralio.feature.live.room.ui.LiveSignDialogFragmentInjection
import com.jalralio.feature.live.room.ui.LiveTabSingleDialogFragment

@Keep
class LiveRoomModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/live/live_room_closed_fragment"] = RouteInfo("/live/live_room_closed_fragment", RouteType.FRAGMENT, LiveRoomClosedFragment::class.java)
            it.routes["/live/live_room_fragment"] = RouteInfo("/live/live_room_fragment", RouteType.FRAGMENT, LiveRoomFragment::class.java)
            // This path resolves to LiveTabSingleDialogFragment, not to LiveSignDialogFragment,
            // which only has the injection entry below and no route in this table.
            it.routes["/live/live_tab_day_sign_dialog"] = RouteInfo("/live/live_tab_day_sign_dialog", RouteType.FRAGMENT, LiveTabSingleDialogFragment::class.java)
            it.injections["com.jalralio.feature.live.room.ui.LiveSignDialogFragment"] = InjectionInfo(LiveSignDialogFragment::class.java, LiveSignDialogFragmentInjection::class.java)
            // The room's private chat sheet (the stage's greeting opens it with a conversation_id).
            it.routes["/live/room_conversation_tab_dialog"] = RouteInfo("/live/room_conversation_tab_dialog", RouteType.FRAGMENT, RoomConversationTabDialog::class.java)
            // This entry is keyed by the dialog's full class name as a string, so keep it equal to
            // the import above if the dialog moves to another package.
            it.injections["com.jalralio.feature.live.room.input.RoomConversationTabDialog"] = InjectionInfo(RoomConversationTabDialog::class.java, RoomConversationTabDialogInjection::class.java)
        }
    }

}
