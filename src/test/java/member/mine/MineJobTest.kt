package member.mine

import androidx.fragment.app.FragmentActivity
import app.res.primary.StringIds
import appbackend.SignedInAppTestBase
import com.jalralio.member_mine.ui.MemberMineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account job 34: the Mine tab shows the signed-in member and how complete their profile is. */
@RunWith(RobolectricTestRunner::class)
class MineJobTest : SignedInAppTestBase() {

    @Test
    fun theMineTabShowsMe() {
        signIn("Mia")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = MemberMineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val binding = mine.binding!!
        // the rate shows 0% until the member info comes
        settle { binding.followCount.text.isNotEmpty() && binding.stateText4.text.toString() == "12% complete" }

        assertEquals("Mia", binding.followCount.text.toString())
        // One of the eight profile fields (the nickname) is filled.
        assertEquals("12% complete", binding.stateText4.text.toString())
    }

    @Test
    fun theFaceIconLightsUpOnceIAmVerified() {
        val me = signIn("Mia")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val mine = MemberMineFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val binding = mine.binding!!
        settle { binding.tvName.text.toString() == mine.getString(StringIds.faceAuthUnverified) }

        // The face check passes elsewhere; back on the Mine tab the icon is in colour and no longer opens the check.
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("face_auth", 1) })
        controller.pause().resume()
        settle { binding.tvName.text.toString() == mine.getString(StringIds.faceAuthVerified) }
        assertEquals(mine.getString(StringIds.faceAuthVerified), binding.tvName.text.toString())
        assertEquals(null, binding.ivFaceDetected.colorFilter)
        binding.layoutAuth.performClick()
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }
}
