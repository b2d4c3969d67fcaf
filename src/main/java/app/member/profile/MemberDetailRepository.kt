/*
 * Loads one member's detail, keyed by a possibly null id, as a state.
 */
package app.member.profile

import app.member2.MemberDetailState

interface MemberDetailRepository {
    suspend fun getMemberDetail(key: String?): MemberDetailState
}
