package member.mine

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.ImageTextLinearBinding
import app.ui.lists.BannerAdapter
import androidx.viewpager2.widget.ViewPager2
import app.res.primary.ViewIds
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.member_mine.ui.invite.InviteUserActivity
import com.jalralio.member_mine.ui.invite.dialog.CashOutDialog
import core.CommonCore
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private fun android.view.View.findViewsWithId(id: Int): List<android.view.View> =
    if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).findViewsWithId(id) } + listOfNotNull(takeIf { it.id == id })
    else listOfNotNull(takeIf { it.id == id })

/** Account job 37: the invite screen counts the members who registered with my invite and lists them under "My invites". */
@RunWith(RobolectricTestRunner::class)
class InviteJobTest : SignedInAppTestBase() {

    @Test
    fun myInvitedMemberShows() {
        val me = signIn("inviter")
        backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "Ana")
            addProperty("invite_id", me)
            addProperty("register_at", (System.currentTimeMillis() / 1000).toString())
        })
        val activity = Robolectric.buildActivity(InviteUserActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(ViewIds.appBarPager)
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        // the month tab's list comes first, "My invites" has its own
        val list = activity.window.decorView.findViewsWithId(ViewIds.recyclerView).last() as RecyclerView
        // the list, the count and the read mark are three requests at once
        val count = { (activity.window.decorView.findViewsWithId(ViewIds.valueText).last() as TextView).text.toString() }
        settle { (list.adapter?.itemCount ?: 0) == 1 && count().isNotEmpty() }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ana", row.findViewById<TextView>(ViewIds.content_second_text).text.toString())
        assertEquals("1", count())
        // opening the screen marked my invites read
        val unread = { otherPhone(me, "relation/v1/invite_list", """{"page":1,"sort":"time","is_expire":0}""")
            .getAsJsonObject("data").getAsJsonArray("invite_list")[0].asJsonObject["unread"].asBoolean }
        settle { !unread() }
        assertFalse(unread())
    }

    /** H1: the invite screen's share button opens the share sheet, whose targets hand my invite link to the share chooser. */
    @Test
    fun theShareButtonOpensTheShareSheet() {
        val me = signIn("inviter")
        val activity = Robolectric.buildActivity(InviteUserActivity::class.java).setup().get()
        settle { activity.shareImage.isNotEmpty() }
        activity.findViewById<android.view.View>(ViewIds.appBarTitleText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ShareAppDialog")!!
        val targets = sheet.requireView().findViewsWithId(com.melnetia.jalralio.R.id.recycler_view).single() as RecyclerView
        settle { (targets.adapter?.itemCount ?: 0) > 0 }
        targets.measure(0, 0)
        targets.layout(0, 0, 1000, 1000)
        targets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val text = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("invite_id=$me"))
    }

    /** The invited-member banner's row is its own layout, not the unfriend dialog's that shared its id. */
    @Test
    fun bannerRowInflates() {
        val parent = RecyclerView(RuntimeEnvironment.getApplication())
        parent.layoutManager = LinearLayoutManager(parent.context)
        assertTrue(BannerAdapter(1).onCreateViewHolder(parent, 0).binding is ImageTextLinearBinding)
    }

    /** With a single virtual user the first banner gets no items: it lays out no rows. */
    @Test
    fun anEmptyBannerLaysOutNoRows() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = BannerAdapter(0).apply { submitList(emptyList()) }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals(0, list.childCount)
    }

    /** An invited member earns me a reward: the stand-in's INVITE_POP notice makes the app show the cash-out dialog. */
    @Test
    fun anInviteRewardShowsTheCashOutDialog() {
        val me = signIn("inviter")
        val invited = backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "Ana")
            addProperty("invite_id", me)
        })
        val activity = Robolectric.buildActivity(InviteUserActivity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(activity)
        otherPhone(me, "_stub/invite_reward", """{"invited_id":"$invited","diamond":300}""")
        settle { activity.supportFragmentManager.findFragmentByTag("cash_out_dialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("cash_out_dialog") as CashOutDialog
        assertEquals("300", dialog.requireView().findViewById<TextView>(ViewIds.secondText).text.toString())
    }
}
