/*
 * Handles the broadcast sent when a notification is dismissed, and reports that push to
 * PushManager with the action "clear".
 */
package com.melnetia.jalralio.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log4.LogFacade
import app.push.PushManager

class NotificationDeleteReceiver : BroadcastReceiver() {

    @JvmField
    val tag = NotificationDeleteReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == "com.melnetia.jalralio.NOTIFICATION_DELETED") {
            val notificationId = intent.getIntExtra("notification_notify_id", -1)
            // A missing push id becomes an empty string and a missing notification id becomes -1,
            // so the report is still sent.
            val pushId = intent.getStringExtra("notify_id") ?: ""
            LogFacade.debug(tag, "Notification removed with ID: $notificationId")
            // 上报通知消失状态
            PushManager.reportPush(pushId, notificationId, "clear")
        }
    }
}
