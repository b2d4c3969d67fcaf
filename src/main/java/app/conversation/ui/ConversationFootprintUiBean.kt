/*
 * Immutable row of member display data with room, live, mode and recommend-key values.
 */
package app.conversation.ui

data class ConversationFootprintUiBean(
    val memberId: String,
    val memberNickname: String,
    val memberAvatarUrl: String,
    val roomId: Long,
    val liveId: Long,
    val mode: Int,
    val recommendKey: String,
    val isLiving: Boolean
)
