/*
 * Holds the display values for one row of a post-like list, including follow and conversation
 * flags.
 */
package postlike.ui

data class PostLikeListUIBean(
        val memberId: String,
        val avatarUrl: String,
        val nickname: String,
        val likeDetail: String,
        val createdAt: String,
        val hasFollow: Boolean,
        val hasConversation: Boolean,
        val conversationId: String,
        val sex: Int,
        val age: Int,
)
