package app.banner

import app.router.Router
import app.stage.enterRoom
import appbackend.SignedInAppTestBase
import com.obrovan.live.view.banner.ui.LiveBannerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live job 17: the room's banner carousel (/live/live_banner) shows the banners the operator lists in its category, and
 * a tapped banner opens its link. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class RoomBannerJobTest : SignedInAppTestBase() {

    @Test
    fun aListedBannerShowsInTheRoomAndItsTapOpensItsLink() {
        val hostId = member("Host")
        val me = signIn("Viewer")
        putBanner(me, "3", "https://h5.app.example/charge")
        val room = enterRoom(hostId)
        val banner = Router.navigateWithParams("/live/live_banner", "category" to "3") as LiveBannerFragment
        room.childFragmentManager.beginTransaction().add(room.requireView().id, banner).commitNow()

        settle { banner.view?.bannerPager()?.adapter?.itemCount == 1 }
        assertEquals("https://h5.app.example/charge", tapFirstBanner(room.requireActivity().window.decorView, banner.requireView()))
    }
}
