package member.model

/** My invite counts as the invite list's header shows them: today's, this month's and the total. */
data class InviteSummaryBean(val title: String, val subtitle: String, val value: String)
