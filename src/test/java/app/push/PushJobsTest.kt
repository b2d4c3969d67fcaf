package app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import appbackend.SignedInAppTestBase
import com.google.firebase.messaging.RemoteMessage
import com.obrovan.base.push.aidl.MlPushIpcService
import com.obrovan.base.push.firebase.FcmReceiverService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.account.AccountManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushcore.PushIpc

/**
 * Core jobs 11, 14, 16 and 17 as the program joins them: sign-in starts the push client with PushManager listening; the FCM
 * service's token, or one sent over the IPC service, reaches the server; dismissing a notification reports "clear".
 */
/** The FCM service as the system starts it. */
internal val fcm get() = Robolectric.setupService(FcmReceiverService::class.java)

/** What the server was told about the pushes, for one action ("click", "clear"). */
internal fun reports(action: String) = SignedInAppTestBase.backend.store().snapshot().getAsJsonArray("push_reports")
    .map { it.asJsonObject }.filter { it.get("action").asString == action }

/** Pushes [data] as message [notifyId] through the FCM service; the intent a tap on its notification sends. */
internal fun SignedInAppTestBase.tapOnPush(notifyId: Int, data: Map<String, String>): Intent {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    fcm.onMessageReceived(RemoteMessage.Builder("app@fcm").setMessageId("m$notifyId").setData(data + ("fcm_msg_id" to "$notifyId")).build())
    settle { shadowOf(manager).activeNotifications.isNotEmpty() }
    return shadowOf(shadowOf(manager).getNotification(notifyId).contentIntent).savedIntent
}

@RunWith(RobolectricTestRunner::class)
class PushJobsTest : SignedInAppTestBase() {

    @Test
    fun theFcmTokenIsRegisteredForTheSignedInMember() {
        val id = signIn("Ana")

        fcm.onNewToken("fcm-token-1")

        settle { backend.store().push(id)?.get("push_token")?.asString == "fcm-token-1" }
        assertEquals("fcm-token-1", backend.store().push(id)?.get("push_token")?.asString)
    }

    /** Core job 16: signing out removes the member's push token on the server. */
    @Test
    fun signingOutClearsThePushToken() {
        val id = signIn("Olga")
        fcm.onNewToken("fcm-token-2")
        settle { backend.store().push(id)?.get("push_token")?.asString == "fcm-token-2" }

        AccountManager.logout(true)

        settle { backend.store().push(id)?.get("push_token")?.asString == "" }
        assertEquals("", backend.store().push(id)?.get("push_token")?.asString)
    }

    /** Core job 17: a client id another process of the app received reaches the server through the IPC service. */
    @Test
    fun aClientIdSentOverTheIpcServiceIsRegistered() {
        val id = signIn("Ida")
        val binder = Robolectric.setupService(MlPushIpcService::class.java).onBind(Intent())

        PushIpc.Stub.asInterface(binder).sendClientId("ipc-token-1", "HUAWEI")

        settle { backend.store().push(id)?.get("push_token")?.asString == "ipc-token-1" }
        assertEquals("ipc-token-1", backend.store().push(id)?.get("push_token")?.asString)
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
