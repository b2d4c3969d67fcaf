package app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.module4.MissingFragments
import appbackend.SignedInAppTestBase
import com.google.firebase.messaging.RemoteMessage
import com.melnetia.jalralio.MainActivity
import com.obrovan.base.push.firebase.FcmReceiverService
import com.cynovo.jalralio.feature.message.sayhello.SayHelloActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Core jobs 11-14 as the program joins them: sign-in starts the push client with PushManager listening; the FCM
 * service's token reaches the server, and a pushed message becomes a notification whose tap opens the home screen,
 * which opens the push's target and reports the click; dismissing it reports "clear".
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest : SignedInAppTestBase() {

    private val fcm get() = Robolectric.setupService(FcmReceiverService::class.java)

    private fun reports(action: String) =
        backend.store().snapshot().getAsJsonArray("push_reports").map { it.asJsonObject }.filter { it.get("action").asString == action }

    @Test
    fun theFcmTokenIsRegisteredForTheSignedInMember() {
        val id = signIn("Ana")

        fcm.onNewToken("fcm-token-1")

        settle { backend.store().push(id)?.get("push_token")?.asString == "fcm-token-1" }
        assertEquals("fcm-token-1", backend.store().push(id)?.get("push_token")?.asString)
    }

    @Test
    fun aPushedGreetingIsNotifiedAndItsTapOpensTheGreetingsAndReportsTheClick() {
        signIn("Bea")
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        fcm.onMessageReceived(RemoteMessage.Builder("app@fcm").setMessageId("m1").setData(mapOf(
            "fcm_title" to "New friend", "fcm_body" to "Bea says hi", "fcm_action_type" to "new_friends_list",
            "fcm_action_content" to "{\"chat_id\":\"c7\"}", "fcm_msg_id" to "17", "notify_id" to "n17"
        )).build())
        settle { shadowOf(manager).activeNotifications.isNotEmpty() }

        val tap = shadowOf(shadowOf(manager).getNotification(17).contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        MissingFragments.substitute(app)
        Robolectric.buildActivity(MainActivity::class.java, tap).create().start().resume()
        // The home screen also asks for the notification permission; the push's target opens beside it.
        val opened = mutableListOf<String?>()
        settle {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { opened += it.component?.className }
            SayHelloActivity::class.java.name in opened && reports("click").isNotEmpty()
        }
        assertTrue(SayHelloActivity::class.java.name in opened)
        assertEquals("n17", reports("click").single().get("notify_id").asString)
    }

    @Test
    fun dismissingANotificationReportsItCleared() {
        signIn("Cai")
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent(app, com.melnetia.jalralio.push.receiver.NotificationDeleteReceiver::class.java)
            .setAction("com.melnetia.jalralio.NOTIFICATION_DELETED").putExtra("notify_id", "n9").putExtra("notification_notify_id", 9))

        settle { reports("clear").isNotEmpty() }
        assertTrue(reports("clear").any { it.get("notify_id").asString == "n9" })
    }
}
