package app.event2

/**
 * targetId may be null.
 */
data class EventShowLiveMemberCard(
    val targetId: String?
)
