package member.model

/** The Mine page's invite entry: whether it shows, its text, the most diamonds to earn and the unread count. */
data class InviteSwitchState(
    val inviteOpen: Boolean,
    val inviteContent: String,
    val maxDiamond: String,
    val unreadCount: String,
)
