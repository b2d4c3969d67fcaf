package com.obrovan.core.liveroom.ui.membercard

import app.roomchat.moreMenu
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live job 12 from the member card: the host opens a viewer's card in its room; the "more" menu's mute gags the
 * viewer (it can't speak) and its kick puts the viewer out of the room (not listed, can't come back).
 */
@RunWith(RobolectricTestRunner::class)
class CardModerationJobTest : SignedInAppTestBase() {

    @Test
    fun theHostGagsAndKicksOutAViewerFromItsCard() {
        val hostId = signIn("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        settle { room.mRoomViewModel.isHost() }
        val where = room.mRoomViewModel.currentRoomSnapshot()!!.let { """"room_id":${it.roomId},"live_id":${it.liveId},"mode":0""" }
        val viewer = member("Viewer")
        otherPhone(viewer, "live/v1/room/join_room", "{$where}")

        // The viewer's card (a tap on a member opens it through refreshRoomState), its "more" menu's row [row]: report, mute, kick.
        fun moreMenuRow(row: Int) {
            room.mRoomViewModel.refreshRoomState(viewer)
            fun card() = room.childFragmentManager.findFragmentByTag("live_member_card") as? LiveMemberCardDialog
            settle { card()?.binding?.nicknameText?.text?.toString() == "Viewer" }
            val items = card()!!.moreMenu()
            assertEquals(3, items.adapter!!.itemCount)
            items.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            settle { card() == null }
        }

        moreMenuRow(1)
        fun speak() = otherPhone(viewer, "live/v1/room/push_msg", """{$where,"content":"hello"}""").get("code").asInt
        settle { speak() != 0 }
        assertEquals(40001, speak())

        moreMenuRow(2)
        fun listed() = otherPhone(hostId, "live/v1/room/room_member_list", "{$where}").getAsJsonObject("data")
            .getAsJsonArray("member_list").map { it.asJsonObject.get("id").asString }
        settle { viewer !in listed() }
        assertEquals(false, viewer in listed())
        assertEquals(40001, otherPhone(viewer, "live/v1/room/join_room", "{$where}").get("code").asInt)
        controller.destroy()
    }
}
