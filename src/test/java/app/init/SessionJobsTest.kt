package app.init

import android.os.Looper
import app.account.AccountManager
import app.member.info.MemberInfoManager
import app.module4.AppConfig
import app.network.NetworkManager
import appbackend.Api
import appbackend.StubBackend
import com.google.gson.JsonObject
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.account.bean.Credential
import com.obrovan.data.member_info.bean.MemberBean
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import network.ApiCall
import retrofit2.http.GET

/**
 * Core jobs 6-8 and account job 4 as the program starts them: SessionInitializer (called from AppHolder at
 * start) points the HTTP stack at the server host, exchanges an unknown token, and reacts to the server's
 * ban code (the kick code: KickedOutJobTest). The server host is set before the Application starts.
 */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {

    /** An app API path that only this test's stand-in route answers. */
    interface BanCheckApi {
        @GET("test/v1/ban_check")
        fun check(): ApiCall<Any?>
    }

    companion object {
        private lateinit var backend: StubBackend

        /** Test clock hours so far: the token refresh is rate-limited on the uptime clock, which restarts per test. */
        private var hours = 0L

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            AppConfig.setServerHost(backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    @Before
    fun setUp() {
        // Services cached by an earlier test class may still point at another host.
        ApiService.resetData()
        hours += 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
    }

    @After
    fun tearDown() {
        AccountManager.logout(true)
        stopKoin()
    }

    /** A member the stand-in knows, signed in on the app with the token the sign-in gave. */
    private fun signIn(nickname: String): Pair<String, String> {
        val memberId = backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })
        val token = backend.store().issueToken(memberId)
        AccountManager.login(Credential(memberId, token), false)
        // The session's own profile loads once the sign-in's token exchange is done: waiting for it keeps the exchange
        // inside this test (one still running at sign-out would store its token for the next test's member).
        val deadline = System.currentTimeMillis() + 20_000
        while (MemberInfoManager.getCurrentMember()?.id != memberId && System.currentTimeMillis() < deadline) idleMainLooper()
        return memberId to token
    }

    private fun fetchMyInfo(): Pair<Boolean, MemberBean?> {
        val done = CountDownLatch(1)
        var result: Pair<Boolean, MemberBean?> = false to null
        MemberInfoManager.fetchCurrentMember { success, _, member ->
            result = success to member
            done.countDown()
        }
        assertTrue("no answer from member/v1/mine", done.await(10, TimeUnit.SECONDS))
        return result
    }

    private fun idleMainLooper() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun startPointsTheApiAtTheServerHostAndExchangesAnUnknownToken() {
        assertEquals(backend.baseUrl(), NetworkManager.config.apiConfig.serverUrl)
        val (memberId, signInToken) = signIn("Ana")

        // The app had no API token: the sign-in's first calls (its own profile) were answered 401, the sign-in token
        // exchanged at /auth/v1/exchange_token and the calls sent again with the new token, which this call uses.
        val (success, member) = fetchMyInfo()

        assertTrue(success)
        assertEquals("Ana", member?.nickname)
        assertNull(backend.store().memberForToken(signInToken))
        assertEquals(memberId, backend.store().memberForToken(ApiService.getBaseUrl()))
    }

    @Test
    fun aDroppedApiTokenIsExchangedAgainEachTime() {
        signIn("Bo")
        repeat(2) {
            // The server forgets the API token; past the refresh interval the next call's 401 exchanges the sign-in code again.
            backend.store().dropToken(ApiService.getBaseUrl())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            val (success, member) = fetchMyInfo()
            assertTrue(success)
            assertEquals("Bo", member?.nickname)
        }
    }

    @Test
    fun aBannedMemberIsLoggedOut() {
        signIn("Cai")
        backend.route("test/v1/ban_check") { throw Api.ApiError(30001, "banned") }

        val response = ApiService.createService(BanCheckApi::class.java).check().execute()

        assertEquals(30001, response?.code)
        // No screen is on top, so the ban logs the member out instead of showing the dialog.
        idleMainLooper()
        assertFalse(AccountManager.isLoggedIn())
    }
}
