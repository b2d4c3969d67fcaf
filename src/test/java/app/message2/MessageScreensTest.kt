package app.message2

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import core.CommonCore
import app.router.Router
import appbackend.StubBackend
import com.cynovo.jalralio.feature.message.notification.NotificationActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnetia.jalralio.R
import com.obrovan.core.account.bean.Credential
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.lang.ref.WeakReference
import java.time.Duration

/** The message screens, opened by their routes after sign-in, showing what the backend holds. */
@RunWith(RobolectricTestRunner::class)
class MessageScreensTest {

    companion object {
        private lateinit var backend: StubBackend

        /** Test clock hours so far: the uptime clock restarts per test while the token exchange's rate limit stays. */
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

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun member(nickname: String) = backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })

    private fun signIn(me: String) {
        hours += 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
        AccountManager.login(Credential(me, backend.store().issueToken(me)), false)
    }

    /** Calls the backend as [member] would from another device; the answer's data. */
    private fun call(member: String, path: String, form: Map<String, String> = emptyMap()): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + path).header("Authorization", backend.store().issueToken(member))
        val text = OkHttpClient().newCall((if (form.isEmpty()) request.get() else request.post(body)).build())
            .execute().use { it.body!!.string() }
        return JsonParser.parseString(text).asJsonObject.getAsJsonObject("data")
    }

    /** Opens [route] from a screen on top, as a row of the conversation list does, and starts the screen it names. */
    private fun open(route: String): Activity {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigate(route)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(top).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, started).setup().get()
    }

    private fun RecyclerView.texts(): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).flatMap { i ->
            val row = getChildAt(i)
            listOf(R.id.tvNickname, R.id.tvPreview, R.id.tvMomentContent).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }
        }
    }

    /** D3: another member likes my moment; my interaction notifications list the like with its moment. */
    @Test
    fun aLikeOnMyMomentShowsInMyNotifications() {
        val me = member("me")
        val fan = member("fan")
        val moment = call(me, "moment/v1/publish", mapOf("content" to "my first moment")).get("moment_id").asString
        call(fan, "moment/v1/like?moment_id=$moment")

        signIn(me)
        val screen = open("/message/notification")
        assertEquals(NotificationActivity::class.java, screen.javaClass)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val shown = list.texts()
        assertEquals(listOf("fan", "liked your moment", "my first moment"), shown)
    }
}
