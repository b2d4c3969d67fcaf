package app.home

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager
import app.member.info.MemberInfoManager
import appbackend.StubBackend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnetia.jalralio.R
import com.obrovan.core.account.bean.Credential
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.pelvinix.jalralio.feature.home.recommend.fragments.HomeRecommendFragment
import footprint.RecommendAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** D16: the home tab's recommended-members list shows the members the backend recommends, and reports what came into view. */
@RunWith(RobolectricTestRunner::class)
class HomeRecommendJobsTest {

    companion object {
        private lateinit var backend: StubBackend
        /** The token exchange is rate-limited on the uptime clock, which restarts with each test. */
        private var hours = 0L

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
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
        AccountManager.logout(true)
        stopKoin()
    }

    private fun member(nickname: String) =
        backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })

    private fun signIn(id: String) {
        hours += 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
        AccountManager.login(Credential(id, backend.store().issueToken(id)), false)
        // The session's own profile loads once the sign-in's token exchange is done: waiting for it keeps the exchange
        // inside this test (one still running at sign-out would store its token for the next test's member).
        waitFor { MemberInfoManager.getCurrentMember()?.id == id }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun recommendListShowsTheMembersTheBackendRecommends() {
        val me = member("me")
        val ana = member("ana")
        val bea = member("bea")
        signIn(me)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeRecommendFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<UiKitPreLoadRecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as RecommendAdapter
        waitFor { adapter.itemCount == 2 }

        val shown = (0 until adapter.itemCount).map { (adapter.getItemOrNull(it)!!.data as HomeRecommendBean).member?.nickname }
        assertEquals(listOf("bea", "ana"), shown)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals("bea", list.getChildAt(0).findViewById<TextView>(R.id.home_tv_nickname).text.toString())

        // The rows that came into view are reported as exposed, by their expose ids.
        fun exposed(): JsonArray = JsonParser.parseString(
            java.net.URL(backend.baseUrl() + "_stub/exposures?member=$me").readText()
        ).asJsonObject.getAsJsonArray("data")
        list.scheduleExpose()
        waitFor { exposed().size() == 2 }
        assertEquals(listOf("expose-$bea", "expose-$ana"), exposed().map { it.asString })
    }
}
