package app.notification

import com.melnetia.jalralio.R

/**
 * Defaults for posted notifications: the small icon in the status bar.
 */
object NotificationDefaults {
    val icon: Int = R.drawable.notification_small_icon
}
