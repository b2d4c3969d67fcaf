package app.banner

import android.net.Uri
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.obrovan.core.webview.ui.CommonWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live job 17: the room screen shows the H5 panel of the challenge running in the room (activity/v1/challenge/enter),
 * the page given the room. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class RoomH5PanelJobTest : SignedInAppTestBase() {

    @Test
    fun theRoomShowsThePageOfTheChallengeRunningThere() {
        val me = signIn("Viewer")
        otherPhone(me, "_stub/challenge", """{"h5_url":"https://h5.app.example/challenge"}""")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        fun page() = room.childFragmentManager.findFragmentByTag("LiveH5ContainerFragment")
            ?.childFragmentManager?.findFragmentByTag("live_challenge_container") as? CommonWebViewFragment
        settle { page() != null }

        val url = Uri.parse(page()?.arguments?.getString("url"))
        assertEquals("https://h5.app.example/challenge", url.buildUpon().clearQuery().build().toString())
        assertEquals(room.mRoomViewModel.currentRoomSnapshot()?.roomId?.toString(), url.getQueryParameter("room_id"))
        controller.destroy()
    }
}
