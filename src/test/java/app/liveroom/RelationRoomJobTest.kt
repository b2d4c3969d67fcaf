/*
 * Tests how the open room screen reacts to room-mode and elope messages sent into the room's chat
 * room. Each test opens the host's room as the signed-in member, then has the backend store
 * deliver a JSON message from the host to this member on the room's imRoomId. A move to mode 9
 * that leaves this member out finishes the screen. A move to mode 15 removes a seat invite already
 * shown. An elope message for a seated guest removes that guest from the server's member list.
 */
package app.liveroom

import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live job 24, the relation room's mode changes as the server tells them in the room's chat room: the host takes the room private, a pair elopes. */
@RunWith(RobolectricTestRunner::class)
class RelationRoomJobTest : SignedInAppTestBase() {

    @Test
    fun aViewerOfARoomTheHostTakesPrivateLeavesIt() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        assertEquals(false, controller.get().isFinishing)
        // the host takes the room private (mode 9, THREE_VIDEO_PRIVATE) with two guests; I am neither
        val private = """{"msgType":"TRANS_ROOM_MODE","to_mode":9,"to_live_id":${live.liveId},"room_id":${live.roomId},"male_id":"${member("Him")}","female_id":"${member("Her")}"}"""
        backend.store().imRoomSend(hostId, me, live.imRoomId, private)
        // The screen is expected to finish by itself once the message arrives.
        settle { controller.get().isFinishing }
        assertEquals(true, controller.get().isFinishing)
    }

    @Test
    fun aRoomTurnedIntoAHallDropsTheOpenSeatInvite() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        // The host's invite call names me as its only target, for seat 2 as video.
        otherPhone(hostId, "live/v1/mic/handle_invite",
            """{"room_id":${live.roomId},"live_id":${live.liveId},"mode":0,"action":0,"target_ids":["$me"],"mic_id":2,"mic_type":"video"}""")
        // Looked up in the room fragment's child manager; null once the dialog is gone.
        fun invite() = room.childFragmentManager.findFragmentByTag("RoomReceiveInviteDialog")
        settle { invite() != null }
        assertEquals(true, invite() != null)
        // the room moves to the union hall (mode 15): the seat invite it showed goes
        val hall = """{"msgType":"TRANS_ROOM_MODE","to_mode":15,"to_live_id":${live.liveId},"room_id":${live.roomId}}"""
        backend.store().imRoomSend(hostId, me, live.imRoomId, hall)
        settle { invite() == null }
        assertEquals(null, invite())
        // Destroys the screen so it does not outlive the test.
        controller.destroy()
    }

    @Test
    fun aSeatedGuestWhoElopesLeavesTheRoom() {
        val me = signIn("Guest")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val vm = room.mRoomViewModel
        val live = vm.currentRoomSnapshot()!!
        // Seat 2, audio. ownSeat is set once the seat is held.
        vm.applyForMic(2, "audio")
        settle { vm.ownSeat != null }
        assertEquals(true, vm.ownSeat != null)
        // Asks the server as the host and searches the raw response for my id in quotes, so "m5"
        // does not match "m50".
        fun inRoom() = otherPhone(hostId, "live/v1/room/room_member_list", """{"room_id":${live.roomId},"live_id":${live.liveId},"mode":0}""")
            .toString().contains("\"$me\"")
        assertEquals(true, inRoom())
        // Names me as the eloping member and the host as the target.
        backend.store().imRoomSend(hostId, me, live.imRoomId, """{"msgType":"TRANS_ELOPE","member":{"id":"$me"},"target":{"id":"$hostId"}}""")
        // Waits until the server's member list no longer holds me.
        settle { !inRoom() }
        assertEquals(false, inRoom())
        controller.destroy()
    }
}
