package app.liveroom

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room.stage.SendLigarGiftDialog
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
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
}
