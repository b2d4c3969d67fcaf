/*
 * Immutable moment data attached to a notification; NotificationBean compares its contentType
 * against 1.
 */
package notification.model

data class MomentBean2(
    val id: String,
    val imageUrl: String,
    val replyId: String,
    val content: String,
    val contentType: Int
) {
    override fun toString(): String =
        "MomentBean(id=$id, imageUrl=$imageUrl, replyId=$replyId, content=$content, contentType=$contentType)"
}
