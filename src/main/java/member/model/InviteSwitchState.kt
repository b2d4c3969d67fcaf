package member.model

/** The Mine page's invite entry: whether it shows, its text, the most diamonds to earn and the unread count. */
data class InviteSwitchState(
    val inviteOpen: Boolean,
    val inviteContent: String,
    val maxDiamond: String,
    val unreadCount: String,
) {
    /** The names the Mine page's invite row reads: its text as title, the most diamonds as subtitle, the unread count. */
    val show: Boolean get() = inviteOpen
    val title: String get() = inviteContent
    val content: String get() = maxDiamond
    val count: String get() = unreadCount
}
