/*
 * Binds a seat id to a FriendMicPair, with equality and hashing over both fields.
 */
package live

/**
 * 麦位好友关系
 * @param headerMicId 麦位id
 */
class LiveAudioFriendRelation(val headerMicId: Int, val relation: FriendMicPair) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveAudioFriendRelation) return false
        if (headerMicId != other.headerMicId) return false
        // This delegates to FriendMicPair.equals, so a relation whose names are swapped still
        // compares equal.
        if (relation != other.relation) return false
        return true
    }

    override fun hashCode(): Int {
        return (headerMicId.hashCode()) * 31 + relation.hashCode()
    }

    override fun toString(): String {
        return "LiveAudioFriendRelation(headerMicId=$headerMicId, relation=$relation)"
    }


}
