package appbackend

import android.content.Intent
import android.os.Looper
import app.account.AccountManager
import app.member.info.MemberInfoManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.account.bean.Credential
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * For job tests that run signed in: the app starts (EvdeVik) against the backend stand-in, which this class
 * starts once per test class; signIn makes a member there and signs the app in as it.
 */
abstract class SignedInAppTestBase {

    companion object {
        lateinit var backend: StubBackend
        /** The uptime clock restarts with each test while the token exchange's rate limit stays: each sign-in moves further. */
        private var hours = 0L

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("app.server.host", backend.baseUrl())
            // the IM signs in to the IM stand-in, whose service is the backend stand-in's
            System.setProperty("app.im.appkey", "stand-in")
            System.setProperty("nim.server", backend.baseUrl())
            // the SUD mini-game SDK's stand-in takes any app id and key
            System.setProperty("app.sud.appid", "stand-in")
            System.setProperty("app.sud.appkey", "stand-in")
            // the key and iv member ids are encrypted with, the app's and the stand-in's
            System.setProperty("app.member.key", "stand-in")
            System.setProperty("app.member.iv", "00112233445566778899aabbccddeeff")
            // the platform trusts the stand-in's https certificate, as a device trusts the server's
            System.setProperty("javax.net.ssl.trustStore", StubBackend.trustStore().toString())
            System.setProperty("javax.net.ssl.trustStorePassword", StubBackend.TRUST_STORE_PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("app.server.host")
            System.clearProperty("app.im.appkey")
            System.clearProperty("nim.server")
            System.clearProperty("app.sud.appid")
            System.clearProperty("app.sud.appkey")
            System.clearProperty("app.member.key")
            System.clearProperty("app.member.iv")
            backend.stop()
        }
    }

    /** A failed test prints the HTTP stack's token log: a sign-in refused after its token exchange shows only there. */
    @get:Rule
    val tokenLog = object : TestWatcher() {
        override fun failed(e: Throwable, description: Description) = ShadowLog.getLogs()
            .filter { it.tag.endsWith("TokenAuthenticator") || it.tag.endsWith("SampleTokenProvider") }
            .forEach { System.err.println("${it.tag}: ${it.msg}") }
    }

    @After
    fun signOutAndStop() {
        AccountManager.logout(true)
        // What a sign-out still sends (del_push_config, refused once the token is gone, toasts) is answered in this
        // test: a toast left on the main looper would show in the next test's start, before its Application exists.
        val quiet = System.currentTimeMillis() + 500
        settle { System.currentTimeMillis() > quiet }
        stopKoin()
    }

    fun member(nickname: String): String =
        backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })

    /** Signs the app in as a new member of that nickname, or as member [id] (with its IM token, as the sign-in answer gives it); returns its id. */
    fun signIn(nickname: String, id: String = member(nickname)): String {
        // The HTTP stack's services stay cached, with the last test's sign-in, from the test before.
        ApiService.resetData()
        hours += 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
        val imToken = backend.store().member(id).get("im_token").asString
        AccountManager.login(Credential(id, backend.store().issueToken(id), imToken = imToken), false)
        // The session's own profile loads once the sign-in's token exchange is done: waiting for it keeps the exchange
        // inside this test (one still running at sign-out would store its token for the next test's member).
        settle { MemberInfoManager.getCurrentMember()?.id == id }
        return id
    }

    /** Lets the main looper and background requests run until done holds (at most 20 s). */
    fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The room screen (LiveRoomActivity) the app starts, waited for as settle does; null if none starts. */
    fun startedRoomScreen(): Intent? {
        var room: Intent? = null
        settle {
            room = room ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == "com.jalralio.feature.live.api.LiveRoomActivity" }
            room != null
        }
        return room
    }

    /** Another member's phone: a call straight to the stand-in with that member's token. */
    fun otherPhone(memberId: String, path: String, body: String): JsonObject {
        val conn = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Authorization", backend.store().issueToken(memberId))
        conn.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }).asJsonObject
    }
}
