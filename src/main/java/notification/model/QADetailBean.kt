/*
 * Immutable question-and-answer detail, referenced from NotificationBean's qaDetail field.
 */
package notification.model

data class QADetailBean(val id: Int, val content: String)
