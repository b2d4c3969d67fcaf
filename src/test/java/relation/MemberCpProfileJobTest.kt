package relation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appbackend.SignedInAppTestBase
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpBottomDialog
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpOpenGuardDialog
import com.google.gson.JsonObject
import com.jalralio.member.profile.ui.detail.MemberDetailActivity
import com.melnetia.jalralio.R
import app.member.info.MemberInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import telnerel.GiftMemberAdapter

/**
 * Account job 23: a member's profile opens the CP / guard panel; with no guard yet, opening one sends
 * the guard gift (paid from my gold), and the panel turns to my own guard, waiting on the member I sent it to.
 */
@RunWith(RobolectricTestRunner::class)
class MemberCpProfileJobTest : SignedInAppTestBase() {

    @Test
    fun theProfilesGuardEntryOpensTheCpPanelWhereTheGuardGiftOpensTheGuard() {
        val me = signIn("me", backend.store().createMember(JsonObject().apply { addProperty("nickname", "me"); addProperty("gold_count", 100) }))
        val star = member("Star")
        MemberInfoManager.fetchCurrentMember { _, _, _ -> }
        val profile = Robolectric.buildActivity(MemberDetailActivity::class.java).also { it.get().targetMemberId = star }.setup().get()
        settle { profile.getBinding().tvNickname.text.isNotEmpty() && MemberInfoManager.getCurrentMember() != null }

        profile.getBinding().layoutCp.performClick()
        val controller = Robolectric.buildActivity(MemberCpBottomDialog::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The sheet wears the translucent AppCompat theme its manifest entry names.
        controller.get().setTheme(R.style.Theme_Jalralio_Translucent)
        val panel = controller.setup().get()
        settle { panel.findViewById<View>(R.id.guardNotOpenedLayout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.guardNotOpenedLayout).visibility)
        // The sheet's content may take up to three quarters of the screen, so it shows whole.
        assertTrue(panel.findViewById<View>(R.id.contentLayout).height > panel.findViewById<View>(R.id.toGuardTv).height)

        panel.findViewById<View>(R.id.toGuardTv).performClick()
        settle { panel.supportFragmentManager.fragments.any { it is MemberCpOpenGuardDialog && it.view != null } }
        val openGuard = panel.supportFragmentManager.fragments.filterIsInstance<MemberCpOpenGuardDialog>().single()
        openGuard.requireView().findViewById<View>(R.id.openGuardBt).performClick()

        settle { panel.findViewById<View>(R.id.guardGiftLayout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.guardGiftLayout).visibility)
        assertEquals(listOf("Star"), (panel.findViewById<RecyclerView>(R.id.giftMemberRv).adapter as GiftMemberAdapter).currentList.map { it.nickname })
        // the member's row: the guard gift's worth over the name
        val row = panel.findViewById<RecyclerView>(R.id.giftMemberRv).apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(0)
        assertEquals(listOf("10", "Star"), listOf(R.id.titleView, R.id.subtitleText).map { row.findViewById<TextView>(it).text.toString() })
        assertEquals(90L, backend.store().member(me).get("gold_count").asLong)
    }
}
