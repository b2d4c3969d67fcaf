package event

/**
 * Posted when the friend state with a member changes: [relation] is the new state ("NO" after unfriending, "BLACKED"
 * after blocking), [followerId] the member.
 */
data class FriendStateEvent(val relation: String, val followerId: String = "")
