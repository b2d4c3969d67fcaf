/*
 * Immutable notification record. Each boolean property compares notificationType with one fixed
 * code, so callers can branch by type without repeating the numbers.
 */
package notification.model

data class NotificationBean(
    val id: String,
    val notificationType: Int,
    val conversationId: String,
    val lastTime: String,
    val preview: String,
    val memberId: String,
    val nickname: String,
    val avatarUrl: String,
    val moment: MomentBean2?,
    val qaDetail: QADetailBean?,
    val avatarJump: Boolean
) {
    val isNotificationTypeTwo: Boolean
        get() = notificationType == 2

    val isNotificationTypeEight: Boolean
        get() = notificationType == 8

    val isNotificationTypeOne: Boolean
        get() = notificationType == 1

    val isNotificationTypeSix: Boolean
        get() = notificationType == 6

    val isNotificationTypeSeven: Boolean
        get() = notificationType == 7

    val isNotificationTypeFive: Boolean
        get() = notificationType == 5

    /**
     * False when moment is null, because the ?. access yields null, which is not 1.
     */
    val hasMomentTypeOne: Boolean
        get() = moment?.contentType == 1

}
