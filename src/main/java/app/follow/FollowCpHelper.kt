package app.follow

/**
 * The follow hint ("follow message tag") of a chat: leaving a chat closes the hint for its conversation, so it is
 * not offered again in this process.
 */
object FollowCpHelper {

    private val closedTags = mutableSetOf<String>()

    fun closeFollowMessageTag(conversationId: String) {
        if (conversationId.isNotEmpty()) closedTags.add(conversationId)
    }
}
