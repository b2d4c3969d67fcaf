/*
 * Contract for the invite list (cached and time-sorted by default), for marking invites read, and
 * for the invite summary.
 */
package app.member.repo2

import member.model.InviteTaskBean
import member.model.MyInviteBean

interface MemberInviteRepo {
    suspend fun getMyInviteList(useCache: Boolean = true, sortType: String = "time"): List<MyInviteBean>
    suspend fun markInvitesRead()
    suspend fun getInviteSummary(): InviteTaskBean?
}
