package app.gift

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.stage.enterRoom
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketResultDialog
import com.jalralio.feature.live.grab_red_packet.ui.GrabRedPacketEntranceFragment
import com.melnetia.jalralio.R
import live.repo.LiveStreamState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live job 37: a member sends a red packet in the room; a viewer in the room sees the floating entrance (added as the
 * room info collector adds it), whose grab dialog opens for the waiting packet; grabbing shows the coins won.
 */
@RunWith(RobolectricTestRunner::class)
class RoomRedPacketJobTest : SignedInAppTestBase() {

    @Test
    fun aViewerGrabsTheRoomsRedPacketFromTheFloatingEntrance() {
        val hostId = member("Host")
        val sender = member("Sender")
        backend.store().member(sender).let { it.addProperty("gold_count", 1000); backend.store().saveMember(sender, it) }
        val me = signIn("Viewer")
        val host = enterRoom(hostId)
        val room = LiveStreamState.room!!
        otherPhone(sender, "gift/v1/red_packet/send", """{"room_id":"${room.roomId}","live_id":"${room.liveId}","gold_count":100,"number":5}""")

        val entrance = GrabRedPacketEntranceFragment.createInstance()
        host.childFragmentManager.beginTransaction()
            .add(host.requireView().id, entrance, "GrabRedPacketEntranceFragment").commitNow()
        fun grab() = entrance.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view
        settle { grab() != null }
        assertTrue(entrance.requireView().isShown)

        grab()!!.findViewById<View>(R.id.tvGrab).performClick()
        fun result() = entrance.childFragmentManager.findFragmentByTag(GrabRedPacketResultDialog::class.java.simpleName)?.view
        settle { result() != null }
        assertEquals("20", result()!!.findViewById<TextView>(R.id.tvCoins).text.toString())
        assertEquals(20L, backend.store().member(me).get("gold_count").asLong)
    }
}
