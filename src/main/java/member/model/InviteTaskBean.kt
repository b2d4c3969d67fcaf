/*
 * Invite task dashboard record: monthly tasks, diamond and invite counts as strings for today,
 * this month and in total, plus share and virtual data.
 */
package member.model

import com.jalralio.member_mine.repo.bean.VirtualData

data class InviteTaskBean(
    val monthTasks: List<MonthsTaskBean>,
    val maxDiamond: String,
    val monthDiamond: String,
    val monthInvite: String,
    val totalDiamond: String,
    val totalInvite: String,
    val todayDiamond: String,
    val todayInvite: String,
    val shareImage: String,
    val inviteUrl: String,
    val ruleUrl: String,
    val virtualData: List<VirtualData>
)
