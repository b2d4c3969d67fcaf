/*
 * Covers the footprint features against a backend started once for the whole class. The app is
 * pointed at it through a system property, and each test ends with sign-out and a fresh Koin
 * graph. Members are created directly in the backend's store, and other members' profile views are
 * made as plain HTTP requests with their tokens. signIn advances the looper clock by a growing
 * number of hours and then waits for the session's own profile to load. load subscribes to the
 * view model's flow before triggering page 1, so the first emission cannot be missed.
 */
package app.friend

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.melnetia.jalralio.MainActivity
import com.pelvinix.jalralio.feature.home.recommend.FriendFootprintFragment
import com.pelvinix.jalralio.feature.home.recommend.RecentFootPrintFragment
import org.robolectric.RuntimeEnvironment
import com.google.android.material.tabs.TabLayout
import com.melnetia.jalralio.R
import com.pelvinix.jalralio.feature.home.recommend.FriendFootPrintActivity
import org.robolectric.Robolectric
import app.member.profile.MemberApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import app.account.AccountManager
import app.member.info.MemberInfoManager
import app.friend.viewmodel.FriendFootViewModel
import appbackend.StubBackend
import com.google.gson.JsonObject
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.account.bean.Credential
import com.pelvinix.jalralio.feature.home.recommend.bean.FriendFootWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * D20: a member who opens my profile shows in my footprints; a profile I open shows in my recently viewed; the
 * footprint page opens on both tabs.
 */
@RunWith(RobolectricTestRunner::class)
class FootprintJobTest {

    /**
     * Shared across every test in the class: the backend outlives each test's app and Koin graph.
     */
    companion object {
        private lateinit var backend: StubBackend
        /** The uptime clock restarts with each test while the token exchange's rate limit stays: each sign-in moves further. */
        private var hours = 0L

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            // Read by the app at start to reach this backend, so it must be set before the first
            // test's application starts.
            System.setProperty("app.server.host", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("app.server.host")
            backend.stop()
        }
    }

    @After
    fun tearDown() {
        // Signs out and stops Koin after each test, so the next test builds a new graph and
        // session.
        AccountManager.logout(true)
        stopKoin()
    }

    /**
     * Creates the member only in the backend's store, with just a nickname, and returns their id.
     */
    private fun member(nickname: String) =
        backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })

    private fun signIn(id: String) {
        // The API token is exchanged on the first 401; the exchange is rate-limited on the uptime clock.
        hours += 1
        // The first sign-in advances 1 h, the second 2 h, and so on, so each exchange lands past
        // the rate limit of the previous one even though the clock restarts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
        // The token is issued for the same id, so the server authenticates requests as that
        // member.
        AccountManager.login(Credential(id, backend.store().issueToken(id)), false)
        // The session's own profile loads once the sign-in's token exchange is done: waiting for it keeps the exchange
        // inside this test (one still running at sign-out would store its token for the next test's member).
        val end = System.currentTimeMillis() + 20_000
        // Returns silently after 20 s even if the profile never loaded. A later assertion then
        // reports the failure.
        while (MemberInfoManager.getCurrentMember()?.id != id && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** What FriendFootViewModel emits for page 1 of the footprints (or of the recently viewed). */
    private fun load(justViewed: Boolean): FriendFootWrapper {
        // Taken from the Koin graph of the running test.
        val viewModel = GlobalContext.get().get<FriendFootViewModel>()
        var result: FriendFootWrapper? = null
        val scope = CoroutineScope(Dispatchers.Main)
        // Subscribes before the load is triggered, so the first emission after it is the one
        // captured.
        scope.launch { result = viewModel.friendFoots.first() }
        // Lets the coroutine start collecting on the main looper before the load call.
        shadowOf(Looper.getMainLooper()).idle()
        // Page 1 either way; justViewed picks the recently viewed list instead of the footprints.
        viewModel.loadFriendFoots(1, justViewed = justViewed)
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancelled so the collector does not outlive the test.
        scope.cancel()
        // Throws if nothing was emitted within 20 s.
        return result!!
    }

    /** Another member opens a profile from their own device (a plain request to the server with their token). */
    private fun viewProfileFromAnotherDevice(viewer: String, target: String) {
        val url = java.net.URL(backend.baseUrl() + "member/v1/info?target_id=" + target)
        val connection = url.openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Authorization", backend.store().issueToken(viewer))
        // Reading the response code sends the request. The view only counts if the server accepts
        // it with 200.
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }

    @Test
    fun aVisitorShowsInMyFootprints() {
        val me = member("me")
        // The visitor's view is recorded before the profile owner signs in.
        viewProfileFromAnotherDevice(member("visitor"), me)
        signIn(me)
        val footprints = load(justViewed = false)
        assertEquals(1, footprints.page)
        assertEquals(listOf("visitor"), footprints.list!!.map { it.member?.nickname })
    }

    @Test
    fun homeOpensWithAVisitorsFootprintWhosePageListsTheVisitor() {
        val me = member("me")
        viewProfileFromAnotherDevice(member("visitor"), me)
        signIn(me)
        val app = RuntimeEnvironment.getApplication()
        // Starts the home screen from the app's launch intent.
        val home = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
        // The floating footprint fragment is looked up by its tag on the home screen.
        val float = home.supportFragmentManager.findFragmentByTag("FriendFootFloatFragment")!!.requireView()
        val avatars = float.findViewById<ViewFlipper>(R.id.first_flipper)
        // One avatar for the one visitor.
        settle { avatars.childCount == 1 }
        assertEquals(1, avatars.childCount)

        // The click starts the footprint page, which is built below from the intent recorded on
        // the home activity.
        float.findViewById<View>(R.id.float_layout).performClick()
        val page = Robolectric.buildActivity(FriendFootPrintActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Re-finds the list on every call and lays it out by hand, since the activity is never
        // drawn and rows only exist after layout. It picks the first FriendFootprintFragment that
        // is not a RecentFootPrintFragment.
        val rows = { page.supportFragmentManager.fragments.filterIsInstance<FriendFootprintFragment>().first { it !is RecentFootPrintFragment }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) } }
        settle { rows().childCount == 1 }
        assertEquals(1, rows().childCount)
        assertTrue(shows(rows().getChildAt(0), "visitor"))
    }

    /**
     * Polls by wall clock for up to 20 s, idling the main looper and sleeping 20 ms between
     * checks. On timeout it returns without failing, so the assertion after each call is what
     * reports it.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Searches the view tree depth first for any TextView whose text equals the given string
     * exactly.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun flingingToTheEndOfMyFootprintsLoadsTheNextPage() {
        val me = member("me")
        // 21 visitors: one more than the 20 rows the first page loads.
        repeat(21) { viewProfileFromAnotherDevice(member("visitor$it"), me) }
        signIn(me)
        val page = Robolectric.buildActivity(FriendFootPrintActivity::class.java).setup().get()
        val rows = page.supportFragmentManager.fragments.filterIsInstance<FriendFootprintFragment>().first { it !is RecentFootPrintFragment }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { rows.adapter!!.itemCount == 20 }
        // Lets the list finish its first layout and binding before it is flung.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A large downward fling reaches the end of the first 20 rows, which should request page
        // 2.
        rows.fling(0, 20_000)
        // Advances the clock far enough for the fling to settle and the next-page request to
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // 21 rows: the first page's 20 plus the one on page 2.
        settle { rows.adapter!!.itemCount == 21 }
        assertEquals(21, rows.adapter!!.itemCount)
    }

    @Test
    fun theFootprintPageShowsItsTwoTabs() {
        signIn(member("me"))
        val page = Robolectric.buildActivity(FriendFootPrintActivity::class.java).setup().get()
        val tabs = page.findViewById<TabLayout>(R.id.friend_footprint_tab)
        assertEquals(2, tabs.tabCount)
        // Selecting the second tab should make its indicator visible. Its title is checked against
        // the string resource.
        tabs.getTabAt(1)!!.select()
        val recent = tabs.getTabAt(1)!!.customView!!
        assertEquals(page.getString(R.string.tabRecent), recent.findViewById<TextView>(R.id.tabTitle).text.toString())
        assertEquals(View.VISIBLE, recent.findViewById<View>(R.id.tabIndicator).visibility)
    }

    @Test
    fun aProfileIOpenShowsInMyRecentlyViewed() {
        val star = member("star")
        signIn(member("fan"))
        // The profile screen's request (MemberDetailRepoImpl through the profile MemberApi).
        val info = runBlocking { ApiService.createService(MemberApi::class.java).getMemberInfo(star).await() }
        assertTrue(info!!.isSuccess)
        // Recently viewed lists the profiles the signed-in member opened, here just the star.
        assertEquals(listOf("star"), load(justViewed = true).list!!.map { it.member?.nickname })
    }
}
