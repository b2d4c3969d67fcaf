package app.gift

import app.account.AccountManager
import app.gift.model.GiftScene
import app.redpacket.GrabRedPacketRepoImp
import app.redpacket.GrabRedPacketSendRepoImp
import app.redpacket.RedPacketApi
import appbackend.StubBackend
import caldaren.CaldaRenApi
import caldaren.CaldaRenRepoImpl
import com.google.gson.JsonObject
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.account.bean.Credential
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import contribution.ContributionState
import gift.api.GiftPanelApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import redpacket.SendRedPacketData

/** Jobs 25, 32, 37-38: send a gift in a room, see the daily contribution ranking, send and grab a red packet. */
@RunWith(RobolectricTestRunner::class)
class GiftJobsTest {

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

    private fun signIn(memberId: String) = AccountManager.login(Credential(memberId, backend.store().issueToken(memberId)), false)

    private fun gold(memberId: String) = backend.store().member(memberId).get("gold_count").asLong

    private val room = GiftScene(sceneId = "7", sceneType = "live_room", liveId = "70", mode = "1")

    /** The app's service for api, on the stand-in backend (the start-up network settings are not in the build yet). */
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

        val ranking = CaldaRenRepoImpl(service(CaldaRenApi::class.java)).getCaldaRenList(7L)
        val top = (ranking as ContributionState.Success).data.single()
        assertEquals(me, top.memberId)
        assertEquals("me", top.nickname)
        assertEquals("30", top.score)
        assertEquals(1, top.number)
    }

    @Test
    fun giftBeyondBalanceFailsAndLeavesBalanceAndRankingEmpty() = runBlocking {
        val me = member("me", 5)
        val host = member("host", 0)
        signIn(me)

        val otherRoom = room.copy(sceneId = "8")
        val sent = giftRepo().sendGift(otherRoom, listOf(host), Gift(id = 2, price = 10), false, null, 1, 0)
        assertFalse(sent.success)
        assertEquals(-1, sent.goldCounts)
        assertTrue(sent.stopSend)
        assertEquals(5L, gold(me))
        assertEquals(ContributionState.Empty, CaldaRenRepoImpl(service(CaldaRenApi::class.java)).getCaldaRenList(8L))
    }

    @Test
    fun redPacketSentInRoomIsGrabbedFromWhatWasSent() = runBlocking {
        val sender = member("sender", 500)
        val grabber = member("grabber", 0)
        val api = service(RedPacketApi::class.java)
        signIn(sender)
        val config = GrabRedPacketSendRepoImp(api).getSendRedPacketConfig()!!
        val coins = config.normalRedPacketData.coinsList.first().count
        val count = config.normalRedPacketData.redPacketList.first().count
        assertTrue(GrabRedPacketSendRepoImp(api).sendRedPacket("7", "70", 1, "live_room", SendRedPacketData("regular", coins, count, 0, 0)))
        assertEquals(500L - coins, gold(sender))

        AccountManager.logout()
        signIn(grabber)
        val grab = GrabRedPacketRepoImp(api).fetchPacketDetail("7", "70", 1, 1)!!
        assertTrue(grab.isGrabbed())
        assertEquals(coins / count, grab.goldCount)
        assertEquals((coins / count).toLong(), gold(grabber))
        assertTrue(GrabRedPacketRepoImp(api).fetchPacketDetail("7", "70", 1, 1)!!.isAlreadyGrabbed())
    }
}
