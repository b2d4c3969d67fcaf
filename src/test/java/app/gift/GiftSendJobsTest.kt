package app.gift

import app.account.AccountManager
import app.member.info.MemberInfoManager
import app.gift.model.GiftScene
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.StubBackend
import caldaren.ContributionApi
import caldaren.ContributionRepoImpl
import com.google.gson.JsonObject
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketDialog
import com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketResultDialog
import com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketSendDialog
import com.melnetia.jalralio.R
import com.obrovan.core.account.bean.Credential
import contribution.ContributionState
import gift.api.GiftPanelApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import redpacket.GrabRedPacketData
import java.time.Duration

/**
 * The signed-in gift jobs: 25 (send a gift in a room; the balance falls and the room's daily ranking shows the sender),
 * 38 and 37 (send a red packet from the send dialog that its route opens; another member, signed in after the sender
 * signed out, grabs a share in the grab dialog, and the result dialog shows the coins won).
 */
@RunWith(RobolectricTestRunner::class)
class GiftSendJobsTest {

    companion object {
        private lateinit var backend: StubBackend

        /** Test clock hours so far: the uptime clock restarts per test. */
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
        AccountManager.logout()
        stopKoin()
    }

    private fun member(nickname: String, gold: Long) = backend.store().createMember(JsonObject().apply {
        addProperty("nickname", nickname)
        addProperty("gold_count", gold)
    })

    private fun signIn(memberId: String) {
        // The API token is exchanged on the first 401; the exchange is rate-limited on the uptime clock.
        hours += 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
        AccountManager.login(Credential(memberId, backend.store().issueToken(memberId)), false)
        // The session's own profile loads once the sign-in's token exchange is done: waiting for it keeps the exchange
        // inside this test (one still running at sign-out would store its token for the next test's member).
        waitFor { MemberInfoManager.getCurrentMember()?.id == memberId }
    }

    /** Runs the main looper until done() holds (the app's calls answer on other threads), for 10 s at most. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun gold(memberId: String) = backend.store().member(memberId).get("gold_count").asLong

    private val room = GiftScene(sceneId = "7", sceneType = "live_room", liveId = "70", mode = "1")

    /** The app's service for api, on the stand-in backend. */
    private fun <T> service(api: Class<T>): T = ApiService.createService(backend.baseUrl(), ApiService.ClientType.FULL, api)

    private fun giftRepo() = GiftPanelRepoImpl(service(GiftPanelApi::class.java))

    @Test
    fun sentGiftDebitsBalanceAndLeadsRoomContributionRanking() = runBlocking {
        val me = member("me", 100)
        val host = member("host", 0)
        signIn(me)
        val repo = giftRepo()

        repo.updateGiftPanelList(room)
        val panel = repo.getGiftPanel().first()!!
        assertEquals(100, panel.extra!!.gold_count)
        val heart = panel.tabs!!.single().list!!.single { it.price == 10 }

        val sent = repo.sendGift(room, listOf(host), heart, false, null, 3, 0)
        assertTrue(sent.success)
        assertEquals(70, sent.goldCounts)
        assertEquals(70L, gold(me))

        val ranking = ContributionRepoImpl(service(ContributionApi::class.java)).getContributionList(7L)
        val top = (ranking as ContributionState.Success).data.single()
        assertEquals(me, top.memberId)
        assertEquals("me", top.nickname)
        assertEquals("30", top.score)
        assertEquals(1, top.number)
    }

    @Test
    fun sentRedPacketIsGrabbedByAnotherMemberAfterSignOut() {
        val sender = member("sender", 1_000)
        val grabber = member("grabber", 0)

        signIn(sender)
        // The red packet gift of the gift panel opens the send dialog through its route.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val send = Router.navigateWithParams("/live/send_red_packet", "roomId" to "9", "liveId" to "90", "mode" to 1)
            as GrabRedPacketSendDialog
        send.show(activity.supportFragmentManager, "GrabRedPacketSendDialog")
        // The normal tab lists the server's options, the first of each chosen: 100 coins in 5 packets.
        waitFor { send.view?.findViewById<RecyclerView>(R.id.redPacketRecycler)?.adapter?.itemCount == 3 }
        send.requireView().findViewById<View>(R.id.btnSend).performClick()
        waitFor { !send.isAdded }
        assertEquals(900L, gold(sender))

        // Signing out ends the HTTP session: the next member's calls carry their own token.
        AccountManager.logout()
        signIn(grabber)
        val grab = GrabRedPacketDialog().apply {
            arguments = bundleOf("KEY_DATA" to GrabRedPacketData(1, sender, "sender", "", 0))
        }
        grab.show(activity.supportFragmentManager, "grab")
        shadowOf(Looper.getMainLooper()).idle()
        grab.requireView().findViewById<View>(R.id.tvGrab).performClick()

        fun result() = activity.supportFragmentManager
            .findFragmentByTag(GrabRedPacketResultDialog::class.java.simpleName)?.view
        waitFor { result() != null }
        val coins = result()!!.findViewById<TextView>(R.id.tvCoins)
        assertEquals("20", coins.text.toString())
        assertTrue(coins.isShown)
        assertEquals(20L, gold(grabber))
        assertEquals(900L, gold(sender))
    }
}
