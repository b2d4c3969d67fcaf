package app.banner

import androidx.fragment.app.FragmentActivity
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.roomlist.TabLiveFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Live job 1's banner row: the live tab lists the banners the operator puts in its category (6) among the rooms, and a
 * tapped banner opens its link. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTabBannerJobTest : SignedInAppTestBase() {

    @Test
    fun aListedBannerShowsOnTheLiveTabAndItsTapOpensItsLink() {
        val me = signIn("Viewer")
        putBanner(me, "6", "https://h5.app.example/tab")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TabLiveFragment()).commitNow()

        settle { activity.window.decorView.bannerPager()?.adapter?.itemCount == 1 }
        assertEquals("https://h5.app.example/tab", tapFirstBanner(activity.window.decorView, activity.window.decorView))
    }
}
