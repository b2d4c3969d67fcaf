package follow

/**
 * Posted after the current user follows [targetId].
 */
class FollowEvent(val targetId: String)
