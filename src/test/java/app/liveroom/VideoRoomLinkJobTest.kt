package app.liveroom

import androidx.fragment.app.FragmentActivity
import app.route3.RouteDispatcher
import appbackend.SignedInAppTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Live job 2, the link: a video_rooms link naming a member (schema /schema/video_rooms, VideoRoomHandler) finds the
 * room that member hosts (member/v1/search's live_status) and enters it. Its own class: the router keeps the first
 * Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRoomLinkJobTest : SignedInAppTestBase() {

    @Test
    fun aVideoRoomsLinkEntersTheRoomItsMemberHosts() {
        signIn("Viewer")
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

        RouteDispatcher.dispatchUrl("jalralio://app/video_rooms?id=$host&source=push")
        assertEquals(opened.get("room_id").asLong, startedRoomScreen()?.getLongExtra("room_id", 0))
        controller.destroy()
    }
}
