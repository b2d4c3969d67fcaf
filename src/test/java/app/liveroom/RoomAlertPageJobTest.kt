package app.liveroom

import android.net.Uri
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.obrovan.core.webview.WebTransparentDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live job 17: the room's alert message (LIVE_ROOM_ALERT_MSG) opens its page over the room in the transparent web
 * dialog (/web/web_dialog), the page given the room. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class RoomAlertPageJobTest : SignedInAppTestBase() {

    @Test
    fun theRoomsAlertMessageOpensItsPageOverTheRoom() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        backend.store().imRoomSend(hostId, me, live.imRoomId, """{"msgType":"LIVE_ROOM_ALERT_MSG","alert_url":"https://h5.app.example/alert"}""")
        fun dialog() = room.childFragmentManager.findFragmentByTag("/web/web_dialog") as? WebTransparentDialogFragment
        settle { dialog()?.mRouteUrl != null }

        val url = Uri.parse(dialog()!!.mRouteUrl)
        assertEquals("https://h5.app.example/alert", url.buildUpon().clearQuery().build().toString())
        assertEquals("${live.roomId}", url.getQueryParameter("room_id"))
        controller.destroy()
    }
}

/** Live job 17, the alert told to the member alone (not in the room's chat room); a class of its own, as above. */
@RunWith(RobolectricTestRunner::class)
class RoomMemberAlertPageJobTest : SignedInAppTestBase() {

    @Test
    fun anAlertToldToTheMemberAloneOpensItsPageOverTheRoom() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        backend.store().imSend(hostId, me, """{"msgType":"LIVE_ROOM_ALERT_MSG","alert_url":"https://h5.app.example/alert"}""")
        fun dialog() = room.childFragmentManager.findFragmentByTag("/web/web_dialog") as? WebTransparentDialogFragment
        settle { dialog()?.mRouteUrl != null }

        val url = Uri.parse(dialog()!!.mRouteUrl)
        assertEquals("https://h5.app.example/alert", url.buildUpon().clearQuery().build().toString())
        controller.destroy()
    }
}
