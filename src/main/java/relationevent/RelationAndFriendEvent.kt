package relationevent

/** A member's relation or friend state changed ([relation], [friend] by name; null when unchanged). */
class RelationAndFriendEvent(val targetId: String?, val relation: String?, val friend: String?)
