package member.mine

import android.view.View
import androidx.fragment.app.FragmentActivity
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalralio.member_mine.ui.MemberMineFragment
import com.jalralio.member_mine.ui.invite.InviteUserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Account job 34 (the rest): the Mine tab's sign-in banner shows the run's seven days and opens the sign-in page; its
 * invite row shows my unread invites and opens the invite screen. Its own class: the router keeps the first Application.
 */
@RunWith(RobolectricTestRunner::class)
class MineBannerJobTest : SignedInAppTestBase() {

    @Test
    fun theSignInBannerAndTheInviteRowShowAndOpenTheirScreens() {
        backend.store().patchSettings(JsonParser.parseString("""{"modules":{"sign_in":{"h5_url":"https://h5.app.example/sign"}}}""").asJsonObject)
        val me = signIn("Mia")
        backend.store().createMember(JsonObject().apply { addProperty("nickname", "Ana"); addProperty("invite_id", me) })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = MemberMineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val binding = mine.binding!!
        settle { binding.signInLayout.recyclerView.adapter?.itemCount == 7 && binding.inviteLayout.root.visibility == View.VISIBLE }

        assertEquals(listOf("Invite friends", "1"), listOf(binding.inviteLayout.titleText.text.toString(), binding.inviteLayout.countText.text.toString()))
        val app = RuntimeEnvironment.getApplication()
        binding.signInLayout.root.performClick()
        var page: String? = null
        settle { page = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.getStringExtra("page_url") }.firstOrNull() ?: page; page != null }
        assertEquals("https://h5.app.example/sign", page)
        binding.inviteLayout.root.performClick()
        assertEquals(InviteUserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
