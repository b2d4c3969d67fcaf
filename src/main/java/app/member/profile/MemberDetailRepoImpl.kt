/*
 * Fetches one member's info through MemberApi, logs the raw response and maps it to a
 * MemberDetailState.
 */
package app.member.profile

import log.Logger
import app.member2.MemberDetailState

class MemberDetailRepoImpl(private val dataSource: MemberApi) : MemberDetailRepository {
    override suspend fun getMemberDetail(key: String?): MemberDetailState {
        val resp = dataSource.getMemberInfo(key).await()
        Logger.get().v("MemberDetailRepo", "resp = $resp")
        val bean = resp?.data
        // Success needs data; only code 501001 becomes Error, with an empty message if none is
        // given; everything else is Empty.
        return when {
            resp == null -> MemberDetailState.Empty
            resp.isSuccess && bean != null -> MemberDetailState.Success(bean)
            resp.code == 501001 -> MemberDetailState.Error(resp.message ?: "")
            else -> MemberDetailState.Empty
        }
    }
}
