package app.liveroom

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.live.stage.MembersListViewModel
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room.stage.SendLigarGiftDialog
import com.melnetia.jalralio.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dialogs the room's guest seat opens, on a plain activity, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class RoomDialogsJobsTest : SignedInAppTestBase() {

    private fun gold(memberId: String): Long =
        backend.store().member(memberId).let { if (it.has("gold_count")) it.get("gold_count").asLong else 0L }

    private fun screen(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()

    @Test
    fun theFlirtGiftIsPaidFromTheSendersCoinsAndTheDialogCloses() {
        val me = signIn("Flirter")
        val guest = member("Guest")
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("gold_count", 1000) })
        val activity = screen()

        SendLigarGiftDialog.show(guest, 1L, 2L, null, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SendLigarGiftDialog>().single()
        dialog.requireView().findViewById<View>(R.id.send_ligar_gift_clayout).performClick()

        settle { !dialog.isAdded }
        assertEquals(200L, gold(me))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theMicUsersTabListsOnlyTheMembersOnMics() {
        signIn("Viewer")
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val roomId = opened.get("room_id").asLong
        val liveId = opened.get("live_id").asLong
        otherPhone(member("Listener"), "live/v1/room/join_room", """{"room_id":$roomId,"live_id":$liveId}""")

        val vm = GlobalContext.get().get<MembersListViewModel>()
        vm.fetchMembers(roomId, liveId, 0, 1)
        settle { runBlocking { vm.members.first() } != null }
        assertEquals(listOf(host), runBlocking { vm.members.first() }!!.map { it.id })
    }
}
