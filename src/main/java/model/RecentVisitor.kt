package model

/** A member who viewed my profile, as the recent visitors list shows them; conversationId is empty (or "0") while we have no chat. */
data class RecentVisitor(
    val userId: String,
    val avatarUrl: String,
    val nickname: String,
    val visitTime: String,
    val contentHtml: String,
    val visitCount: Int,
    val extraInfo: String,
    val conversationId: String
)
