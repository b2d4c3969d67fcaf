package homeevent

import androidx.annotation.Keep

/**
 * Asks the home tabs to offer the notification switch; type 0 never shows the tip.
 */
@Keep
class HomeNotificationAskEvent(val type: Int = 0)
