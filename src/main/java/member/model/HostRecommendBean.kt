/*
 * Conversation id, member id, nickname and avatar URL for one recommended host.
 */
package member.model

data class HostRecommendBean(
    val conversationId: String,
    val memberId: String,
    val nickname: String,
    val avatarUrl: String
)
