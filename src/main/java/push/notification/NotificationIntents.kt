/*
 * Builds the two PendingIntents for a push notification: a broadcast to NotificationDeleteReceiver
 * and a launch of MainActivity. Both carry the same four extras: action type, action content,
 * string id and numeric notify id. Both use the numeric notify id as the request code.
 */
package push.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.log4.LogFacade
import com.melnetia.jalralio.MainActivity
import com.melnetia.jalralio.push.receiver.NotificationDeleteReceiver

object NotificationIntents {
    private val TAG = NotificationIntents::class.java.simpleName

    fun buildDeleteIntent(
        context: Context,
        actionType: String,
        actionContent: String,
        notificationId: String,
        notificationNotifyId: Int
    ): PendingIntent {
        val intent = Intent(context, NotificationDeleteReceiver::class.java)
        // PendingIntent matching ignores extras and compares the action, the component and the
        // request code. The action string identifies this broadcast to the receiver.
        intent.setAction("com.melnetia.jalralio.NOTIFICATION_DELETED")
        intent.putExtra("fcm_action_type", actionType)
        intent.putExtra("fcm_action_content", actionContent)
        intent.putExtra("notify_id", notificationId)
        intent.putExtra("notification_notify_id", notificationNotifyId)

        // With notify ids 3 and 4, two separate PendingIntents are created. A later call with id 3
        // reuses the first one, and FLAG_UPDATE_CURRENT replaces its extras.
        return PendingIntent.getBroadcast(
            context,
            notificationNotifyId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun buildActivityIntent(
        context: Context,
        actionType: String,
        actionContent: String,
        notificationId: String,
        notificationNotifyId: Int
    ): PendingIntent? {
        try {
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK allows the launch from a non-activity context. CLEAR_TOP together with
            // SINGLE_TOP hands the extras to an existing MainActivity through onNewIntent instead
            // of stacking a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("fcm_action_type", actionType)
            intent.putExtra("fcm_action_content", actionContent)
            intent.putExtra("notify_id", notificationId)
            intent.putExtra("notification_notify_id", notificationNotifyId)

            // notificationNotifyId is the request code, so each notification keeps its own content intent.
            val requestCode = notificationNotifyId

            return PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } catch (exp: Exception) {
            // On any failure the error is logged and null is returned, so the caller must handle
            // the case where there is no content intent.
            LogFacade.logThrowable(TAG, exp, "createIntent :: exp")
            exp.printStackTrace()
        }
        return null
    }
}
