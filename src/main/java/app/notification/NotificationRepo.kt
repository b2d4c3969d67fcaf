/*
 * Loads one page of notifications, where refresh restarts paging.
 */
package app.notification

import notification.model.NotificationState

interface NotificationRepo {
    suspend fun getNotification(refresh: Boolean): NotificationState
}
