/*
 * Data class event carrying one nullable targetId, compared by value.
 */
package app.event2

data class LiveMemberCardEvent(
    val targetId: String?
)
