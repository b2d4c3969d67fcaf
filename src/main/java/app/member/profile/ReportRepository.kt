/*
 * Searches for a member by id and nickname, returning a search state.
 */
package app.member.profile

import app.ui.state2.MemberSearchState

interface ReportRepository {
    suspend fun searchMember(id: String, nickName: String): MemberSearchState
}
