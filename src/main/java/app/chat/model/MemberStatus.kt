/*
 * Immutable status snapshot for one member; no field has a default, so every value must be
 * supplied.
 */
package app.chat.model

data class MemberStatus(
    val member_id: String,
    val online: Int,
    val room_id: String?,
    val live_id: String?,
    val live_status: Int,
    val mode: Int,
    val desc: String?,
    val is_owner: Int,
    val conversation_group_type: Int,
    val recom_id: String?
)
