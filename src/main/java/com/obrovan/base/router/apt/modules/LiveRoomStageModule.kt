/*
 * Registers the live stage screens. Each getMeta call makes a new RouteTable, adds five fragment
 * routes keyed by path, then adds injection entries for the three dialog classes that have
 * injection helpers. Routes and injections are independent maps, so a class can appear in one
 * without the other, and both stage fragments here have routes only.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.live.room.stage.LiveRoomStageFragment
import com.jalralio.feature.live.room.stage.LiveRoomStageSevenFragment
import com.jalralio.feature.live.room.stage.RoomMembersTabDialog
import com.jalralio.feature.live.room.stage.RoomMembersTabDialogInjection
import com.jalralio.feature.live.room.stage.SendFlirtGiftDialog
import com.jalralio.feature.live.room.stage.SendFlirtGiftDialogInjection
import com.jalralio.feature.live.room.stage.dialog.LiveSendFlirtGiftDialog
import com.jalralio.feature.live.room.stage.dialog.LiveSendFlirtGiftDialogInjection

@Keep
class LiveRoomStageModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/live/live_room_members_dialog"] = RouteInfo("/live/live_room_members_dialog", RouteType.FRAGMENT, RoomMembersTabDialog::class.java)
            it.routes["/live/live_room_stage_fragment"] = RouteInfo("/live/live_room_stage_fragment", RouteType.FRAGMENT, LiveRoomStageFragment::class.java)
            it.routes["/live/live_room_stage_seven_fragment"] = RouteInfo("/live/live_room_stage_seven_fragment", RouteType.FRAGMENT, LiveRoomStageSevenFragment::class.java)
            // The older path maps to the class in the stage.dialog package. The "_new" path on the
            // next line maps to SendFlirtGiftDialog in the stage package, so the two paths open
            // different classes.
            it.routes["/live/send_flirt_gift_dialog"] = RouteInfo("/live/send_flirt_gift_dialog", RouteType.FRAGMENT, LiveSendFlirtGiftDialog::class.java)
            it.routes["/live/send_flirt_gift_dialog_new"] = RouteInfo("/live/send_flirt_gift_dialog_new", RouteType.FRAGMENT, SendFlirtGiftDialog::class.java)

            // Each key is the fully qualified name of the first InjectionInfo argument, written as
            // a literal that the compiler does not check against the class.
            it.injections["com.jalralio.feature.live.room.stage.RoomMembersTabDialog"] = InjectionInfo(RoomMembersTabDialog::class.java, RoomMembersTabDialogInjection::class.java)
            it.injections["com.jalralio.feature.live.room.stage.SendFlirtGiftDialog"] = InjectionInfo(SendFlirtGiftDialog::class.java, SendFlirtGiftDialogInjection::class.java)
            it.injections["com.jalralio.feature.live.room.stage.dialog.LiveSendFlirtGiftDialog"] = InjectionInfo(LiveSendFlirtGiftDialog::class.java, LiveSendFlirtGiftDialogInjection::class.java)

        }
    }

}
