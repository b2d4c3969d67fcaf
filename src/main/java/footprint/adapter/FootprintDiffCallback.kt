/*
 * Tells the paging differ when two ConversationUIBean rows are the same conversation and whether a
 * matching row must be rebound. Identity is the conversationId alone, while contents are the AND
 * of fifteen field checks, so a difference in any one field causes a rebind.
 */
package footprint.adapter

import androidx.recyclerview.widget.DiffUtil
import app.conversation.ui.ConversationUIBean
import app.feature.conversationFeature

object FootprintDiffCallback : DiffUtil.ItemCallback<ConversationUIBean>() {

    private val TAG = FootprintDiffCallback::class.java.simpleName

    /**
     * Only conversationId decides identity; the extra call below happens only when the new row is
     * a header.
     */
    override fun areItemsTheSame(oldItem: ConversationUIBean, newItem: ConversationUIBean): Boolean {
        val i = oldItem.conversationId
        val j = newItem.conversationId

        if (newItem.isHeaderItem == true) {
            conversationFeature.d(
                TAG, "areItemsTheSame :: old item: $i new item: $j"
            )
        }

        return i == j
    }

    /**
     * Example: if only unreadCount goes from 2 to 3, that check is false, same becomes false, and
     * the row is rebound while keeping its position.
     */
    override fun areContentsTheSame(
        oldItem: ConversationUIBean,
        newItem: ConversationUIBean
    ): Boolean {

        val nickname = oldItem.memberName == newItem.memberName
        val preview = oldItem.lastMessage == newItem.lastMessage
        val time = oldItem.lastMessageTime == newItem.lastMessageTime
        val unreadCount = oldItem.unreadCount == newItem.unreadCount
        val avatar = oldItem.memberAvatar == newItem.memberAvatar
        val online = oldItem.online == newItem.online
        val liveStatue = oldItem.liveStatus == newItem.liveStatus
        val rank = oldItem.rank == newItem.rank
        val status = oldItem.memberStatus == newItem.memberStatus

        // These three lists are compared through hashCode() rather than equals(), so equal hash
        // codes count as unchanged.
        val sayHelloAvatar = oldItem.sayHelloAvatars.hashCode() == newItem.sayHelloAvatars.hashCode()
        val userTags = oldItem.userTags.hashCode() == newItem.userTags.hashCode()
        val recomId = oldItem.recomId == newItem.recomId
        val conversationTags = oldItem.conversationTags.hashCode() == newItem.conversationTags.hashCode()
        val isFaceAuth = oldItem.isFaceAuth == newItem.isFaceAuth

        // Included so that a row which becomes, or stops being, the header is rebound.
        val headerItem = oldItem.isHeaderItem == newItem.isHeaderItem

        val same = (nickname
                && preview
                && time
                && unreadCount
                && avatar
                && online
                && liveStatue
                && rank
                && status
                && sayHelloAvatar
                && userTags
                && recomId
                && conversationTags
                && isFaceAuth
                && headerItem)

        // Runs only for header rows; the message carries the overall result and the individual
        // checks.
        if (newItem.isHeaderItem == true) {
            conversationFeature.i(
                TAG, "areContentsTheSame :: " + same
                        + ",  nickname: " + nickname
                        + " preview: " + preview
                        + " time: " + time
                        + " unreadCount: " + unreadCount
                        + " avatar: " + avatar
                        + " online: " + online
                        + " liveStatue: " + liveStatue
                        + " rank: " + rank
                        + "  status: " + status
                        + "  sayHelloAvatar: " + sayHelloAvatar
                        + " userTags: " + userTags
                        + ", recomId: " + recomId

            )
        }
        return same
    }

}
