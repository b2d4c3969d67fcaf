/*
 * Loading or Success states, where Success carries the notification list.
 */
package notification.model

sealed class NotificationState {
    data object Loading : NotificationState()
    class Success(val data: List<NotificationBean>) : NotificationState()
}
