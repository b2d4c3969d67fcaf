package event

/**
 * A changed relation to the chat partner (RelationType / FriendType values by name); a null field is unchanged.
 */
data class RelationEvent(
    val relationType: String? = null,
    val friendType: String? = null
)
