/*
 * Immutable record of one friend-level live effect: an id, optional content, and two users'
 * avatars and nicknames.
 */
package live.effect2

data class LiveFriendLevelEffect(
        val effectId: Int,
        val content: String?,
        val targetAvatar: String?,
        val targetNickname: String?,
        val memberAvatar: String?,
        val memberNickname: String?
)
