package app.gift

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.stage.enterRoom
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.grab_red_packet.dialog.ApplyJoinFamilyDialog
import com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketResultDialog
import com.jalralio.feature.live.grab_red_packet.ui.GrabRedPacketEntranceFragment
import com.melnetia.jalralio.R
import live.repo.LiveStreamState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Live job 37: a member sends a red packet in the room; a viewer in the room sees the floating entrance (added as the
 * room info collector adds it), whose grab dialog opens for the waiting packet; grabbing shows the coins won.
 * Live job 39: a packet already grabbed out offers its sender's family instead, and applying from there reaches its leader.
 */
@RunWith(RobolectricTestRunner::class)
class RoomRedPacketJobTest : SignedInAppTestBase() {

    /** A member with 1000 coins to send red packets with. */
    private fun sender(): String = member("Sender").also { id ->
        backend.store().member(id).let { it.addProperty("gold_count", 1000); backend.store().saveMember(id, it) }
    }

    /** The signed-in viewer enters Host's room, where [sender] sends a packet of 100 coins in [number] shares; the floating entrance, once its grab dialog is open. */
    private fun entranceOfAPacket(sender: String, number: Int): GrabRedPacketEntranceFragment {
        val host = enterRoom(member("Host"))
        val room = LiveStreamState.room!!
        otherPhone(sender, "gift/v1/red_packet/send", """{"room_id":"${room.roomId}","live_id":"${room.liveId}","gold_count":100,"number":$number}""")
        val entrance = GrabRedPacketEntranceFragment.createInstance()
        host.childFragmentManager.beginTransaction()
            .add(host.requireView().id, entrance, "GrabRedPacketEntranceFragment").commitNow()
        settle { grab(entrance) != null }
        return entrance
    }

    private fun grab(entrance: GrabRedPacketEntranceFragment) =
        entrance.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view

    @Test
    fun aViewerGrabsTheRoomsRedPacketFromTheFloatingEntrance() {
        val sender = sender()
        val me = signIn("Viewer")
        val entrance = entranceOfAPacket(sender, 5)
        assertTrue(entrance.requireView().isShown)
        val end = System.currentTimeMillis() + 1000
        settle { System.currentTimeMillis() > end }
        assertEquals(1, entrance.childFragmentManager.fragments.filterIsInstance<DialogFragment>().size)

        grab(entrance)!!.findViewById<View>(R.id.tvGrab).performClick()
        fun result() = entrance.childFragmentManager.findFragmentByTag(GrabRedPacketResultDialog::class.java.simpleName)?.view
        settle { result() != null }
        assertEquals("20", result()!!.findViewById<TextView>(R.id.tvCoins).text.toString())
        assertEquals(20L, backend.store().member(me).get("gold_count").asLong)
    }

    @Test
    fun aPacketGrabbedOutOffersItsSendersFamilyToApplyTo() {
        val sender = sender()
        otherPhone(sender, "relation/v1/family/create_family", """{"name":"Givers"}""")
        val familyId = otherPhone(sender, "relation/v1/family/square_page", "{}").getAsJsonObject("data")
            .getAsJsonArray("my_family")[0].asJsonObject.get("id").asInt
        signIn("Viewer")
        val entrance = entranceOfAPacket(sender, 1)
        val packetId = otherPhone(sender, "gift/v1/red_packet/popup_list", """{"room_id":"${LiveStreamState.room!!.roomId}"}""")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("red_packet_id").asInt
        otherPhone(member("Quick"), "gift/v1/red_packet/grab", """{"red_packet_id":$packetId}""")

        grab(entrance)!!.findViewById<View>(R.id.tvGrab).performClick()
        fun offer() = entrance.childFragmentManager.findFragmentByTag(GrabRedPacketResultDialog::class.java.simpleName) as? ApplyJoinFamilyDialog
        settle { offer()?.view != null }
        assertEquals("Givers", offer()!!.requireView().findViewById<TextView>(R.id.tvFamilyName).text.toString())
        val dialog = offer()!!
        dialog.requireView().findViewById<View>(R.id.applyButton).performClick()
        fun applies() = otherPhone(sender, "relation/v1/family/apply_list", """{"family_id":"$familyId"}""")
            .getAsJsonObject("data").getAsJsonArray("list").size()
        settle { applies() == 1 && !dialog.isAdded }
        assertEquals(1, applies())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun anApplyTheServerRefusesKeepsTheFamilyOfferOpen() {
        val sender = sender()
        otherPhone(sender, "relation/v1/family/create_family", """{"name":"Givers"}""")
        val me = signIn("Viewer")
        otherPhone(me, "relation/v1/family/create_family", """{"name":"Mine"}""")
        val entrance = entranceOfAPacket(sender, 1)
        val packetId = otherPhone(sender, "gift/v1/red_packet/popup_list", """{"room_id":"${LiveStreamState.room!!.roomId}"}""")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("red_packet_id").asInt
        otherPhone(member("Quick"), "gift/v1/red_packet/grab", """{"red_packet_id":$packetId}""")

        grab(entrance)!!.findViewById<View>(R.id.tvGrab).performClick()
        fun offer() = entrance.childFragmentManager.findFragmentByTag(GrabRedPacketResultDialog::class.java.simpleName) as? ApplyJoinFamilyDialog
        settle { offer()?.view != null }
        val dialog = offer()!!
        val toasts = ShadowToast.shownToastCount()
        dialog.requireView().findViewById<View>(R.id.applyButton).performClick()
        // The refusal ("already in a family") shows as a toast once its answer is in.
        settle { ShadowToast.shownToastCount() > toasts }
        waitASecond()
        assertTrue(dialog.isAdded)
    }

    /** The signed-in viewer is in Host's room, where a member sends a packet of 100 coins in 5 shares; the viewer's
     * screen with the floating entrance, added as the room adds it, while the packets load. */
    private fun aPacketSentAndTheEntranceOnItsOwnScreen() = Robolectric.buildActivity(FragmentActivity::class.java).let { screen ->
        val sender = sender()
        signIn("Viewer")
        enterRoom(member("Host"))
        val room = LiveStreamState.room!!
        otherPhone(sender, "gift/v1/red_packet/send", """{"room_id":"${room.roomId}","live_id":"${room.liveId}","gold_count":100,"number":5}""")
        screen.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        screen.setup()
        screen to GrabRedPacketEntranceFragment.createInstance().also {
            screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, it, "GrabRedPacketEntranceFragment").commitNow()
        }
    }

    private fun waitASecond() = (System.currentTimeMillis() + 1000).let { end -> settle { System.currentTimeMillis() > end } }

    /** The viewer leaves the app while the room's packets load; back in it, the grab dialog opens. */
    @Test
    fun aViewerBackFromAnotherAppSeesTheGrabDialog() {
        val (screen, entrance) = aPacketSentAndTheEntranceOnItsOwnScreen()
        screen.pause().stop()
        waitASecond()
        screen.start().resume()
        settle { grab(entrance) != null }
        assertTrue(grab(entrance) != null)
    }

    /** The viewer grabs and leaves the app before the answer comes; back in it, the coins won show. */
    @Test
    fun aGrabAnsweredWhileTheViewerIsAwayShowsItsCoinsOnReturn() {
        val (screen, entrance) = aPacketSentAndTheEntranceOnItsOwnScreen()
        settle { grab(entrance) != null }
        grab(entrance)!!.findViewById<View>(R.id.tvGrab).performClick()
        screen.pause().stop()
        waitASecond()
        screen.start().resume()
        fun result() = entrance.childFragmentManager.findFragmentByTag(GrabRedPacketResultDialog::class.java.simpleName)?.view
        settle { result() != null }
        assertEquals("20", result()?.findViewById<TextView>(R.id.tvCoins)?.text?.toString())
    }
}
