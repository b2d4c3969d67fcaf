/*
 * Creates two members with gold directly in the backend store and makes them each other's guard by
 * sending gifts. Then it opens my guard panel by route and walks its more sheet and break dialog.
 * Finally it checks that the guard index no longer has a target and how much gold is left.
 */
package relation

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import app.router.Router
import appbackend.SignedInAppTestBase
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCPDisconnectionDialog
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpBottomDialog
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpMoreDialog
import com.google.gson.JsonObject
import com.melnetia.jalralio.R
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * E4 (disconnect): my guard panel's "more" sheet offers breaking the guard; breaking it at once pays
 * guard_cp_config's guard_disconnection_price (100) and ends the bond. Its own class, as the router's top
 * activity outlives a test.
 */
@RunWith(RobolectricTestRunner::class)
class MemberCpBreakJobTest : SignedInAppTestBase() {

    /**
     * Creates a member straight in the store with the given nickname and gold, without going
     * through the app.
     */
    private fun gold(count: Int, nickname: String) =
        backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname); addProperty("gold_count", count) })

    /**
     * Waits until a dialog fragment of type D has been added to the panel and has a view, then
     * returns it; single() fails if two are shown. reified lets `is D` be checked at run time.
     */
    private inline fun <reified D : DialogFragment> MemberCpBottomDialog.shown(): D {
        settle { supportFragmentManager.fragments.any { it is D && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<D>().single()
    }

    @Test
    fun breakingTheGuardAtOncePaysItsPriceAndEndsTheBond() {
        val me = signIn("me", gold(150, "me"))
        val star = gold(10, "Star")
        // Each sends the other the guard gift (gift 2): we are each other's guard.
        otherPhone(star, "gift/v1/send_gift", """{"gift_id":2,"gift_count":1,"target_ids":["$me"]}""")
        otherPhone(me, "gift/v1/send_gift", """{"gift_id":2,"gift_count":1,"target_ids":["$star"]}""")

        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        // target_id is my own id, so the panel shows my guard.
        Router.navigateWithParams("/feature/member/member_cp", "target_id" to me)
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(MemberCpBottomDialog::class.java, shadowOf(top).nextStartedActivity)
        controller.get().setTheme(R.style.Theme_Jalralio_Translucent)
        val panel = controller.setup().get()
        // The opened-guard layout turns visible once the panel has loaded the bond, and the more
        // button is pressed only after that.
        settle { panel.findViewById<View>(R.id.guardOpenedLayout).visibility == View.VISIBLE }

        panel.findViewById<View>(R.id.moreIv).performClick()
        panel.shown<MemberCpMoreDialog>().requireView().findViewById<View>(R.id.disconnectionTv).performClick()
        panel.shown<MemberCPDisconnectionDialog>().requireView().findViewById<View>(R.id.directBreakGuardBt).performClick()
        // The guard index drops its target once the break is done on the server.
        settle { !guardIndex(me).has("target") }

        assertFalse(guardIndex(me).has("target"))
        assertEquals(40L, backend.store().member(me).get("gold_count").asLong)
    }

    /**
     * Reads the guard index about me, as me; in this test its data has a target field while the
     * bond lasts and none after the break.
     */
    private fun guardIndex(me: String) = otherPhone(me, "relation/v1/guard/index", """{"target_id":"$me"}""").getAsJsonObject("data")
}
