package app.chat.list

import androidx.recyclerview.widget.DiffUtil
import app.chat2.SayHelloBean
import app.log.LogProvider

internal object ConversationDiffCallback : DiffUtil.ItemCallback<SayHelloBean>() {

    private val TAG = ConversationDiffCallback::class.java.simpleName

    override fun areContentsTheSame(oldItem: SayHelloBean, newItem: SayHelloBean): Boolean {

        val isNicknameSame = oldItem.nickname == newItem.nickname

        val isPreviewSame = oldItem.preview == newItem.preview

        val isTimeSame = oldItem.lastTime == newItem.lastTime

        val isUnreadCountSame = oldItem.unread == newItem.unread

        val isAvatarSame = oldItem.avatarUrl == newItem.avatarUrl

        val isMarkSame = (oldItem.userTags?.hashCode() ?: 0) == (newItem.userTags?.hashCode() ?: 0)

        val isConvTagSame =
            (oldItem.conversationTags?.hashCode() ?: 0) == (newItem.conversationTags?.hashCode()
                ?: 0)

        LogProvider.get().d(
            TAG,
            "areContentsTheSame :: " +
                    "nickname: $isNicknameSame " +
                    "preview: $isPreviewSame " +
                    "time: $isTimeSame " +
                    "unreadCount: $isUnreadCountSame " +
                    "avatar: $isAvatarSame"
        )

        return isNicknameSame && isPreviewSame && isTimeSame && isUnreadCountSame && isAvatarSame && isMarkSame && isConvTagSame
    }

    override fun areItemsTheSame(oldItem: SayHelloBean, newItem: SayHelloBean): Boolean {

        val oldItemId = oldItem.conversationId

        val newItemId = newItem.conversationId

        LogProvider.get().d(TAG, "areItemsTheSame :: old item: $oldItemId new item: $newItemId")

        return oldItem.conversationId == newItem.conversationId
    }
}
