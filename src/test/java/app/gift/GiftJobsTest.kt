/*
 * Runs three Robolectric tests against one stub backend, started before the class and stopped
 * after it, whose URL is exported through the app.server.host system property. Other members'
 * actions go straight to the backend as signed form posts. The app's API services are then pointed
 * at the backend, and a dialog or a repository resolved from Koin is read and checked. Koin is
 * stopped after every test so each one builds its own context.
 */
package app.gift

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.redpacket.GrabRedPacketSendRepo
import app.router.Router
import app.redpacket.adapter.PrizeListAdapter
import com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketDetailDialog
import com.melnetia.jalralio.R
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import appbackend.StubBackend
import caldaren.ContributionApi
import caldaren.ContributionRepo
import app.redpacket.RedPacketApi
import com.google.gson.JsonObject
import com.obrovan.base.network.legacy.ApiService
import contribution.ContributionState
import ui.contribution.ContributionAdapter
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Job 32 (the daily contribution ranking dialog of a room), job 39 (who grabbed a red packet) and job 38's red packet options, through the app's Koin modules. */
@RunWith(RobolectricTestRunner::class)
class GiftJobsTest {

    /**
     * Shared by all tests of the class; each test adds its own members, gifts and packets to the
     * same store.
     */
    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("app.server.host", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // The property is cleared before the backend stops, so nothing after this class reads
            // a stale server address.
            System.clearProperty("app.server.host")
            backend.stop()
        }
    }

    @After
    fun tearDown() {
        // Without this the Koin context and its singletons from one test would carry over into the
        // next.
        stopKoin()
    }

    /**
     * The services the Koin modules create, on the stand-in backend: until the session initialiser is in the build,
     * the HTTP stack's default client and server URL are not set from app.server.host.
     */
    private fun <T> onBackend(api: Class<T>) {
        // Both client types are created on the backend, so the Koin modules reach the stub
        // whichever type they use.
        ApiService.createService(backend.baseUrl(), ApiService.ClientType.BASIC, api)
        ApiService.createService(backend.baseUrl(), ApiService.ClientType.FULL, api)
    }

    /**
     * Every call creates a new member, even for a repeated nickname; 10,000 coins covers every
     * gift and packet these tests send.
     */
    private fun member(nickname: String) = backend.store().createMember(JsonObject().apply {
        addProperty("nickname", nickname)
        addProperty("gold_count", 10_000)
    })

    /** What another member's device posts, signed in as that member. */
    private fun postAs(memberId: String, path: String, vararg fields: Pair<String, String>): String {
        // Fields are added in the order given, so a key such as target_ids[] could be repeated.
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + path)
            .header("Authorization", backend.store().issueToken(memberId)).post(form).build()
        // The response body is both checked for "code":0 and used as the failure message, so a
        // rejected post stops the test with the server's answer.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }.also { assertTrue(it, it.contains("\"code\":0")) }
    }

    /** Another member, signed in on their own device, sends a gift in the room. */
    private fun giftSentBy(nickname: String, room: String, giftId: Int, count: Int) {
        // A new "host" member is created on every call, so each gift goes to a different receiver.
        postAs(member(nickname), "gift/v1/send_gift", "room_id" to room, "gift_id" to "$giftId",
            "gift_count" to "$count", "target_ids[]" to member("host"))
    }

    @Test
    fun dailyContributionRankingListsRoomSendersByGiftValue() = runBlocking {
        giftSentBy("ana", "9", giftId = 2, count = 1)
        giftSentBy("bea", "9", giftId = 3, count = 2)
        // This gift is in room 10, so the ranking for room 9 must leave cho out.
        giftSentBy("cho", "10", giftId = 4, count = 1)
        onBackend(ContributionApi::class.java)

        // The ranking dialog, by the route the task bar and the schema link open.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = Router.navigateWithParams("/live/daily_contribution", "roomId" to "9") as BaseBottomDialogFragment
        dialog.show(activity.supportFragmentManager, "ContributionDialog")
        // Polls for up to 10 seconds, draining the main looper every 20 ms; on timeout the list is
        // still empty and the asserts below fail.
        val end = System.currentTimeMillis() + 10_000
        fun rows() = (dialog.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? ContributionAdapter)?.currentList.orEmpty()
        while (rows().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // bea's two of gift 3 score 200 and ana's one of gift 2 scores 10, so bea ranks first.
        assertEquals(listOf("bea", "ana"), rows().map { it.nickname })
        assertEquals(listOf("200", "10"), rows().map { it.score })
        assertEquals(listOf(1, 2), rows().map { it.number })
        // Room 11 has no gifts, so the repository reports the Empty state rather than an empty
        // list.
        assertEquals(ContributionState.Empty, GlobalContext.get().get<ContributionRepo>().getContributionList(11L))
    }

    @Test
    fun redPacketDetailDialogListsWhoGrabbedHowMuch() {
        postAs(member("sender"), "gift/v1/red_packet/send", "room_id" to "9", "gold_count" to "100", "number" to "3")
        val id = 1 // the first red packet the backend keeps
        postAs(member("dan"), "gift/v1/red_packet/grab", "room_id" to "9", "red_packet_id" to "$id")
        postAs(member("eva"), "gift/v1/red_packet/grab", "room_id" to "9", "red_packet_id" to "$id")
        onBackend(RedPacketApi::class.java)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = GrabRedPacketDetailDialog().apply { arguments = bundleOf("red_packet_id" to id) }
        dialog.show(activity.supportFragmentManager, "red_packet_detail")
        val end = System.currentTimeMillis() + 10_000
        fun rows() = (dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? PrizeListAdapter)?.currentList.orEmpty()
        // Waits for both grabs to be listed, not just the first row.
        while (rows().size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // 100 coins split into 3 packets gives each of the two grabbers 33.
        assertEquals(listOf("dan" to 33, "eva" to 33), rows().map { it.memberName to it.coins })
        assertEquals(listOf(1, 2), rows().map { it.number })
    }

    @Test
    fun redPacketOptionsComeFromServerConfig() = runBlocking {
        onBackend(RedPacketApi::class.java)

        // The !! turns a missing config into a test failure here instead of at the first assert.
        val config = GlobalContext.get().get<GrabRedPacketSendRepo>().getSendRedPacketConfig()!!
        assertEquals(listOf(100, 500, 1000), config.normalRedPacketData.coinsList.map { it.count })
        assertEquals(listOf(5, 10, 20), config.normalRedPacketData.redPacketList.map { it.count })
        assertEquals(listOf(0, 1), config.normalRedPacketData.delayList.map { it.type })
        // Each super packet option pairs its coin total with its packet count.
        assertEquals(listOf(10000 to 50), config.superRedPacketData.coinsRedPacketList.map { it.coinsCount to it.redPacketCount })
    }
}
