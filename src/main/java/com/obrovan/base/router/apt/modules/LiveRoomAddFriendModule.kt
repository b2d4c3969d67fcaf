/*
 * Builds a route table with six FRAGMENT routes taken from a path-to-class map, three injection
 * entries and one consumer. Each RouteInfo reuses its map key as its path, so each path is written
 * only once. The confirm and result dialogs get injections but no route here, the button fragment
 * gets both, and the other five dialogs get routes but no injection.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.ConsumerInfo
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.jalralio.feature.live.room.addfriend.AddFriendApplyDialogFragment
import com.jalralio.feature.live.room.addfriend.AddFriendConfirmDialogFragment
import com.jalralio.feature.live.room.addfriend.AddFriendConfirmDialogFragmentInjection
import com.jalralio.feature.live.room.addfriend.AddFriendFailDialogFragment
import com.jalralio.feature.live.room.addfriend.AddFriendResultDialogFragment
import com.jalralio.feature.live.room.addfriend.AddFriendResultDialogFragmentInjection
import com.jalralio.feature.live.room.addfriend.AddFriendSendGiftDialogFragment
import com.jalralio.feature.live.room.addfriend.AddFriendSuccessDialogFragment
import com.jalralio.feature.live.room.addfriend.AddFriendWaitDialogFragment
import com.jalralio.feature.live.room.addfriend.LiveRoomAddFriendButtonFragment
import com.jalralio.feature.live.room.addfriend.LiveRoomAddFriendButtonFragmentInjection
import com.obrovan.base.router.apt.consumers.LiveRoomAddFriendModuleShowAddFriendCheckDialogConsumer
import com.obrovan.base.router.constant.RouteType

/**
 * The routes of the room's add-friend button and dialogs, which no other table holds: the dialog of each step is the
 * route that relation.live.summary names for the step.
 */
@Keep
class LiveRoomAddFriendModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        // mapOf keeps insertion order; if a path were repeated, only the last class would be kept.
        mapOf(
            "/live/live_room_add_friend_button_fragment" to LiveRoomAddFriendButtonFragment::class.java,
            "/live/add_friend_send_gift_dialog" to AddFriendSendGiftDialogFragment::class.java,
            "/live/add_friend_apply_dialog" to AddFriendApplyDialogFragment::class.java,
            "/live/add_friend_wait_dialog" to AddFriendWaitDialogFragment::class.java,
            "/live/add_friend_success_dialog" to AddFriendSuccessDialogFragment::class.java,
            "/live/add_friend_fail_dialog" to AddFriendFailDialogFragment::class.java,
        ).forEach { (path, clazz) -> routes[path] = RouteInfo(path, RouteType.FRAGMENT, clazz) }
        // Injection keys are qualified class names written as literals, and each must follow its
        // class if the class is moved or renamed.
        injections["com.jalralio.feature.live.room.addfriend.LiveRoomAddFriendButtonFragment"] =
            InjectionInfo(LiveRoomAddFriendButtonFragment::class.java, LiveRoomAddFriendButtonFragmentInjection::class.java)
        // This dialog has an injection entry but no path in this table.
        injections["com.jalralio.feature.live.room.addfriend.AddFriendConfirmDialogFragment"] =
            InjectionInfo(AddFriendConfirmDialogFragment::class.java, AddFriendConfirmDialogFragmentInjection::class.java)
        // This one is also registered for injection only, with no route.
        injections["com.jalralio.feature.live.room.addfriend.AddFriendResultDialogFragment"] =
            InjectionInfo(AddFriendResultDialogFragment::class.java, AddFriendResultDialogFragmentInjection::class.java)
        // The consumer is added by class alone, with no path attached.
        consumers.add(ConsumerInfo(LiveRoomAddFriendModuleShowAddFriendCheckDialogConsumer::class.java))
    }
}
