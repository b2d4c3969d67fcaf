package app.push

import android.content.Intent
import appbackend.SignedInAppTestBase
import com.obrovan.base.push.firebase.FcmReceiverService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Core jobs 11 and 14 as the program joins them: sign-in starts the push client with PushManager listening; the FCM
 * service's token reaches the server; dismissing a notification reports "clear".
 */
/** The FCM service as the system starts it. */
internal val fcm get() = Robolectric.setupService(FcmReceiverService::class.java)

/** What the server was told about the pushes, for one action ("click", "clear"). */
internal fun reports(action: String) = SignedInAppTestBase.backend.store().snapshot().getAsJsonArray("push_reports")
    .map { it.asJsonObject }.filter { it.get("action").asString == action }

@RunWith(RobolectricTestRunner::class)
class PushJobsTest : SignedInAppTestBase() {

    @Test
    fun theFcmTokenIsRegisteredForTheSignedInMember() {
        val id = signIn("Ana")

        fcm.onNewToken("fcm-token-1")

        settle { backend.store().push(id)?.get("push_token")?.asString == "fcm-token-1" }
        assertEquals("fcm-token-1", backend.store().push(id)?.get("push_token")?.asString)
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
