package app.notification

import app.message.cache.TimeFormatter
import notification.model.MomentBean2
import notification.model.NotificationBean
import notification.model.NotificationState
import notification.model.QADetailBean

class NotificationRepoImp(private val api: NotificationApi) : NotificationRepo {
    /**
     * The paging cursor is kept between calls, and "0" means start from the first page.
     */
    private var lastId = "0"
    override suspend fun getNotification(refresh: Boolean): NotificationState {
        if (refresh) {
            lastId = "0"
        }
        val result = api.fetchNotifications(lastId).awaitResponse()
        // A failed or null result gives an empty list rather than an error, so this method always
        // returns Success.
        val list: List<NotificationBean> = if (result?.isSuccess() == true) {
            val response = result.data
            val raw = response?.list ?: emptyList()
            raw.map { item ->
                val notifyAt = item.notify_at?.takeIf { it.isNotBlank() } ?: run {
                    val ts = item.notify_create_timestamp
                    if (ts > 0L) {
                        TimeFormatter.instance.formatRelativeTime((ts * 1000L).toString())
                    } else {
                        ""
                    }
                }
                // Missing fields default to "", 0 or true, so the UI model carries no nulls.
                NotificationBean(
                    id = item.id ?: "",
                    notification_type = item.notification_type,
                    chat_id = item.chat_id ?: "",
                    notify_at = notifyAt,
                    preview = item.preview ?: "",
                    member_id = item.member?.id ?: "",
                    member_nickname = item.member?.nickname ?: "",
                    member_avatar_url = item.member?.avatar_url ?: "",
                    moment_detail = MomentBean2(
                        id = item.moment_detail?.id ?: "",
                        moment_image_url = item.moment_detail?.moment_image_url ?: "",
                        moment_reply_id = item.moment_detail?.reply_id ?: "",
                        moment_content = item.moment_detail?.moment_content ?: "",
                        moment_content_type = item.moment_detail?.moment_content_type ?: 0
                    ),
                    question_detail = QADetailBean(
                        id = item.question_detail?.id ?: 0,
                        content = item.question_detail?.content ?: ""
                    ),
                    memberAvatarJump = item.member?.avatar_jump ?: true
                )
            }
        } else {
            emptyList()
        }
        // The cursor becomes the id of the last item. An empty page resets it to "0", so the next
        // non-refresh call fetches the first page again.
        lastId = list.lastOrNull()?.id ?: "0"
        return NotificationState.Success(list)
    }
}
