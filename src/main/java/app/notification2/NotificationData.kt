/*
 * Holds the mutable settings for one notification, which NotificationHelper turns into a platform
 * notification. Null fields are skipped or passed through as they are. channel defaults to
 * subscribeChannel, and a non-blank group also makes the helper post a group summary.
 */
package app.notification2

import android.app.PendingIntent
import android.graphics.Bitmap
import android.widget.RemoteViews
import app.notification2.ChannelType.Companion.subscribeChannel

class NotificationData(
    var notifyId: Int = -1,
    var title: String? = null,
    var contentText: String? = null,
    var largeIcon: Bitmap? = null,
    var customContent: RemoteViews? = null,
    var contentIntent: PendingIntent? = null,
    var autoCancel: Boolean = true,
    var ongoing: Boolean = false,
    var vibrate: Boolean = false,
    var sound: Boolean = false,
    var channel: ChannelType? = subscribeChannel,
    var alertOnce: Boolean = false,
    var subText: String? = null,
    var group: String = "",
    var deleteIntent: PendingIntent? = null,
    var timeoutAfter: Long = 0
) {
    /**
     * Leaves out intents, bitmaps and flags, printing only the text fields and the channel name.
     */
    override fun toString(): String = "Notification(title=$title,content=$contentText,channel=${channel?.channelName})"
}
