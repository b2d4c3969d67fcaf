package relation

/** Posted when the friendship with [targetId] changes; an open profile reloads. */
class FriendEvent(val targetId: String?)
