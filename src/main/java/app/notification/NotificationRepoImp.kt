/*
 * Pages through notifications from NotificationApi using a cursor stored in lastId, and maps each
 * raw item to a NotificationBean with defaults filled in for missing fields. A refresh resets the
 * cursor before the request, and afterwards the cursor moves forward to the last id returned. A
 * null or failed response becomes Success with an empty list rather than an error.
 */
package app.notification

import app.message.cache.TimeFormatter
import notification.model.MomentBean2
import notification.model.NotificationBean
import notification.model.NotificationState
import notification.model.QADetailBean

class NotificationRepoImp(private val api: NotificationApi) : NotificationRepo {
    /**
     * "0" is the cursor sent on the first call and after each refresh.
     */
    private var lastId = "0"
    override suspend fun getNotification(refresh: Boolean): NotificationState {
        if (refresh) {
            lastId = "0"
        }
        val result = api.fetchNotifications(lastId).await()
        val list: List<NotificationBean> = if (result?.isSuccess == true) {
            val response = result.data
            val raw = response?.list ?: emptyList()
            raw.map { item ->
                val notifyAt = item.notify_at?.takeIf { it.isNotBlank() } ?: run {
                    val ts = item.notify_create_timestamp
                    if (ts > 0L) {
                        TimeFormatter.formatRelativeTime((ts * 1000L).toString())
                    } else {
                        ""
                    }
                }
                // Missing strings become empty strings, missing numbers become 0 and avatarJump
                // becomes true. moment and qaDetail are always built, even when their source
                // detail is null. An item with a null id gets "" and, if it is last, becomes the
                // next cursor.
                NotificationBean(
                    id = item.id ?: "",
                    notificationType = item.notification_type,
                    conversationId = item.chat_id ?: "",
                    lastTime = notifyAt,
                    preview = item.preview ?: "",
                    memberId = item.member?.id ?: "",
                    nickname = item.member?.nickname ?: "",
                    avatarUrl = item.member?.avatar_url ?: "",
                    moment = MomentBean2(
                        id = item.moment_detail?.id ?: "",
                        imageUrl = item.moment_detail?.moment_image_url ?: "",
                        replyId = item.moment_detail?.reply_id ?: "",
                        content = item.moment_detail?.moment_content ?: "",
                        contentType = item.moment_detail?.moment_content_type ?: 0
                    ),
                    qaDetail = QADetailBean(
                        id = item.question_detail?.id ?: 0,
                        content = item.question_detail?.content ?: ""
                    ),
                    avatarJump = item.member?.avatar_jump ?: true
                )
            }
        } else {
            emptyList()
        }
        // The cursor becomes the id of the last item. An empty page keeps the current cursor, so the
        // next non-refresh call asks for the same page again.
        lastId = list.lastOrNull()?.id ?: lastId
        // The result is Success even when the request failed, so callers get an empty page.
        return NotificationState.Success(list)
    }
}
