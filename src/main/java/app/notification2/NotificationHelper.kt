/*
 * Builds, posts and cancels status-bar notifications from NotificationData, registers channels and
 * opens the system notification settings. initialize applies the caller's settings to the shared
 * defaultConfig, whose icon every built notification uses, and on Android O and later registers
 * the channels in ChannelType.channels. sendNotification registers the data's channel and builds
 * the notification through createNotification. It tags the notification's extras with notifyId and
 * groupKey, posts it and, for a non-blank group, posts a summary keyed by the group's hash.
 * cancelNotification reads those extras back through computeGroupKeyHash, so it can also cancel
 * the summary once a group's last notification goes.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationDefaults
import app.notification2.ChannelType.Companion.channels
import app.notification2.ChannelType.Companion.messageChannel
import app.notification2.ChannelType.Companion.subscribeChannel

object NotificationHelper {

    private val tag = NotificationHelper::class.java.simpleName
    private val logger = app.log4.LogFacade.forTag("core:notification")
    /**
     * Shared by every builder call for the small icon; initialize mutates it in place, so
     * notifications built before initialize use NotificationDefaults.icon.
     */
    private val defaultConfig = Config()

    data class Config(
        var notifyIcon: Int = NotificationDefaults.icon
    )

    /**
     * Cancelling notification using notifyId.
     */
    @JvmStatic
    fun cancelNotification(notifyId: Int) {
        app.concurrent.ThreadUtils.runDelayed {
            val notificationManagerCompat = NotificationManagerCompat.from(app.core2.ActivityUtils.appContext)
            val activeNotifications = notificationManagerCompat.activeNotifications
            // Computed before cancelling, while the target is still active, so a group holding
            // only this notification counts as size 1.
            val groupIdHash =
                computeGroupKeyHash(
                    activeNotifications,
                    notifyId
                )
            logger.d(tag, "cancelNotification :: cancelling notification, id = $notifyId, groupId = $groupIdHash")
            notificationManagerCompat.cancel(notifyId)
            if (groupIdHash != 0) {
                // Matches the id sendNotification gives the summary, group.hashCode(). Example:
                // cancelling the only active "chat" item also removes the summary whose id is
                // "chat".hashCode(). With two "chat" items left, only the given id is cancelled.
                notificationManagerCompat.cancel(groupIdHash)
            }
        }
    }

    @JvmStatic
    fun createNotification(
        data: NotificationData?,
        channelId: String
    ): Notification? {
        val context = app.core2.ActivityUtils.appContext
        // A null data logs and returns null, and sendNotification then reports false.
        data ?: run {
            logger.logWithFlag(tag, "createNotification :: notificationData is null, skipped", true)
            return null
        }
        var notification: Notification? = null
        val pendingIntent: PendingIntent? = data.contentIntent
        try {
            // The channelId passed in picks the channel here, not data.channel. On Android O and
            // later that channel must already exist, which sendNotification ensures.
            val mBuilder = NotificationCompat.Builder(context, channelId)
                .setAutoCancel(data.autoCancel)
                .setOngoing(data.ongoing)
                .setSmallIcon(defaultConfig.notifyIcon)

            if (data.largeIcon != null) {
                mBuilder.setLargeIcon(data.largeIcon)
            }

            if (data.title != null) {
                mBuilder.setContentTitle(data.title)
            }

            if (data.contentText != null) {
                mBuilder.setContentText(data.contentText)
            }

            if (data.contentIntent != null) {
                mBuilder.setContentIntent(pendingIntent)
            }

            // Sound and vibrate together map to DEFAULT_ALL, which also turns on default lights.
            // On Android O and later, the channel's settings decide these instead.
            if (data.sound && data.vibrate) {
                mBuilder.setDefaults(Notification.DEFAULT_ALL)
            } else if (data.sound) {
                mBuilder.setDefaults(Notification.DEFAULT_SOUND)
            } else if (data.vibrate) {
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
            }

            mBuilder.setDeleteIntent(data.deleteIntent)
            mBuilder.setGroup(data.group)
            mBuilder.setTimeoutAfter(data.timeoutAfter)
            notification = mBuilder.build()
            logger.v(tag, "createNotification :: notification created, channelId = $channelId")
        } catch (e: Exception) {
            logger.logWithFlag(tag, "createNotification :: exception = ${e.message}", true)
            e.printStackTrace()
        }
        return notification
    }




    /**
     * Initializing the module. Requires app context
     */
    @JvmStatic
    fun initialize(context: Context, init: Config.() -> Unit) {
        // Runs synchronously before the deferred channel work, so the icon is set before the call
        // returns.
        init.invoke(defaultConfig)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            app.concurrent.ThreadUtils.runDelayed {
                try {
                    val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    channels.forEach {
                        NotificationChannel(it.id, it.channelName, NotificationManager.IMPORTANCE_HIGH)
                        // Registers each of the three predefined channels with high importance and
                        // its own light and vibration flags.
                        createChannel(nm, it)
                        logger.i(tag, "initialize :: create channel : name = ${it.id}, id = ${it.channelName}, enabled = ${isChannelEnabled(it.id)}")
                    }
                } catch (e: Exception) {
                    logger.logThrowable(tag, e, "unable to create all channels")
                }
            }
        } else {
            logger.i(tag, "initialize ::")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun isChannelEnabled(channelId: String? = subscribeChannel.id): Boolean {
        val context = app.core2.ActivityUtils.appContext
        // The app-wide switch is checked first: when the user has blocked all notifications, every
        // channel reports false.
        val notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!notificationEnabled) {
            return false
        }
        // Below Android O, or for a null or blank id, there is no channel to inspect, so only the
        // app-wide switch counts and true is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelId.isNullOrBlank()) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = manager.getNotificationChannel(channelId)
            // A channel that was never created, or one the user set to IMPORTANCE_NONE, counts as
            // disabled.
            notificationChannel != null && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            logger.w(tag, "isNotificationChannelEnabled :: channel not support or invalid, channelId = $channelId")
            true
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun openNotificationSettings(context: Context?): Boolean {
        try {
            try {
                val intent = Intent()
                // Opens the app's notification settings page. The extras supply the package under
                // both the older "app_package"/"app_uid" keys and the newer EXTRA_APP_PACKAGE key.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context?.packageName)
                intent.putExtra("app_uid", context?.applicationInfo?.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Falls back to the app details page when no activity handles the notification
                // settings action.
                val intent = Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", context?.packageName, null)
                )
                context?.startActivity(intent)
            }
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Sending [NotificationData] with [notifyId] to show notification in statusbar
     */
    @JvmStatic
    fun sendNotification(notifyId: Int, data: NotificationData?, callback: ((sent: Boolean) -> Unit)? = null) {
        // Null data returns before any work, and the callback is never invoked.
        val notificationData = data ?: run {
            logger.logWithFlag(tag, "sendNotification :: notificationData is null, skipped", true)
            return
        }
        logger.i(tag, "sendNotification :: notifyId = $notifyId, notificationData = $notificationData")
        app.concurrent.ThreadUtils.runDelayed {
            val notificationManager = app.core2.ActivityUtils.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // A null channel falls back to subscribeChannel, the same default NotificationData
            // gives.
            val channel = notificationData.channel ?: subscribeChannel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                logger.v(
                    tag,
                    "sendNotification :: custom channel config : channelId = ${channel.id}, channelName: ${channel.channelName}"
                )
                // Runs on every send, so a channel deleted since initialize is recreated. Calling
                // it again for an existing id does not reset settings the user changed.
                createChannel(notificationManager, channel)
            }

            // creating notification object
            val notification = createNotification(notificationData, channel.id)
            if (notification != null) {
                // These extras are written after build and before notify. computeGroupKeyHash
                // later finds a notification by them, and the summary lacks them, so it is never
                // counted as a group member.
                notification.extras.putInt("notifyId", notifyId)
                if (notificationData.group.isNotBlank()) {
                    notification.extras.putString("groupKey", notificationData.group)
                }
                notificationManager.notify(notifyId, notification)
                // The callback reports true right after notify, before the summary is posted.
                callback?.invoke(true)
                logger.logWithFlag(tag, "sendNotification :: notification sent", true)
                if (notificationData.group.isNotBlank()) {
                    val groupNotification = createGroupNotification(notificationData, channel.id)
                    // Re-posted on every send to the group, so the summary shows the title and
                    // text of the latest member.
                    notificationManager.notify(notificationData.group.hashCode(), groupNotification)
                }
            } else {
                logger.logWithFlag(tag, "sendNotification :: error create notification", true)
                callback?.invoke(false)
            }
        }
    }



    private fun createGroupNotification(data: NotificationData?, channelId: String): Notification? {
        val context: Context = app.core2.ActivityUtils.appContext
        data ?: run {
            logger.logWithFlag(tag, "createGroupNotification :: notificationData is null, skipped", true)
            return null
        }
        var notification: Notification? = null
        try {
            logger.v(tag, "createGroupNotification :: channelId = $channelId")
            // Always posted on messageChannel; the channelId argument is only logged.
            // setGroupSummary lets the system bundle members that share data.group under it.
            notification = NotificationCompat.Builder(context, messageChannel.id)
                .setAutoCancel(data.autoCancel)
                .setOngoing(data.ongoing)
                .setSmallIcon(defaultConfig.notifyIcon)
                .setLargeIcon(data.largeIcon)
                .setContentTitle(data.title)
                .setContentText(data.contentText)
                .setGroup(data.group)
                .setGroupSummary(true)
                .setDeleteIntent(data.deleteIntent)
                .setContentIntent(data.contentIntent)
                .setTimeoutAfter(data.timeoutAfter)
                .build()
        } catch (e: Exception) {
            logger.e(tag, "createGroupNotification :: exception = ${e.message}")
            e.printStackTrace()
        }
        return notification
    }

    private fun createChannel(manager: NotificationManager, channel: ChannelType): NotificationChannel {
        val notificationChannel =
            NotificationChannel(channel.id, channel.channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.enableLights(channel.enableLights)
        notificationChannel.enableVibration(channel.enableVibration)
        manager.createNotificationChannel(notificationChannel)
        return notificationChannel
    }

    // Returns the id of the group summary to cancel when the notification is the last of its group, else 0.
    private fun computeGroupKeyHash(activeNotifications: List<StatusBarNotification>, notifyId: Int): Int {
        // Finds the first active notification whose notifyId extra matches, then reads its
        // groupKey extra. Notifications posted without a group have none, so the result is 0.
        val groupKey = activeNotifications.firstOrNull { it.notification.extras.getInt("notifyId") == notifyId }?.notification?.extras?.getString("groupKey")
        logger.i(tag, "getGroupKeyByNotifyId :: activeNotifications groupKey = $groupKey")
        if (groupKey != null) {
            // Counts only members tagged with groupKey in sendNotification; the summary is left
            // out because it carries no extras.
            val groupNotifications = activeNotifications.filter { it.notification.extras.getString("groupKey") == groupKey }
            logger.i(tag, "getGroupKeyByNotifyId :: groupNotificationSize = ${groupNotifications.size}")
            // Example: two active "chat" members give size 2 and return 0. Once one is cancelled,
            // cancelling the other gives size 1 and returns "chat".hashCode().
            if (groupNotifications.size == 1) {
                return groupKey.hashCode()
            }
        }
        return 0
    }


}
