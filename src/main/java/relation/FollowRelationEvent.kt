package relation

/**
 * Posted on the event bus when the follow relation with [targetId] changes, so a seat showing that
 * member can refresh its follow state.
 */
class FollowRelationEvent(val targetId: String)
