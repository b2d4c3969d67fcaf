/*
 * Fills UserInfoSource.getUserInfo from MemberApi.getInvitePop by mapping the response data into a
 * CashOutBean.
 */
package app.member.repo2

import com.obrovan.base.network.legacy.ApiService
import member.model.CashOutBean

class CashOutRepoImp : UserInfoSource {
    override suspend fun getUserInfo(): CashOutBean? {
        val api = ApiService.createService(MemberApi::class.java)
        val apiResult = api.getInvitePop().await()
        // Returns null unless the response exists, succeeded and carries data. Each missing field
        // becomes an empty string, so the bean's fields are never null.
        return if (apiResult != null && apiResult.isSuccessful() && apiResult.data != null) {
            CashOutBean(
                apiResult.data?.first_title ?: "",
                apiResult.data?.second_title ?: "",
                apiResult.data?.route ?: "",
                apiResult.data?.diamond ?: "",
                apiResult.data?.button_content ?: ""
            )
        } else null
    }
}
