package app.banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.router.Router
import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The conversation list's banner (social job B2): the banners the operator lists for it (category 10) show above the
 * list on the Messages tab, and a tapped one opens its link. Its own class: the router keeps the first Application.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationBannerJobTest : SignedInAppTestBase() {

    @Test
    fun aListedBannerShowsOnTheMessagesTabAndItsTapOpensItsLink() {
        val me = signIn("Ann")
        putBanner(me, "10", "https://h5.app.example/event")
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, Router.navigate("/message/tab_conversation") as Fragment).commitNow()

        settle { screen.findViewById<ViewPager2>(R.id.pager)?.adapter?.itemCount == 1 }
        assertEquals("https://h5.app.example/event", tapFirstBanner(screen.window.decorView, screen.findViewById(R.id.pager)))
    }
}
