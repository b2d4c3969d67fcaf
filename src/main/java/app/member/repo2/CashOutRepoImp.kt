package app.member.repo2

import com.obrovan.base.network.legacy.ApiService
import member.model.CashOutBean

class CashOutRepoImp : UserInfoSource {
    override suspend fun getCashOutInfo(): CashOutBean? {
        val api = ApiService.createService(MemberApi::class.java)
        val apiResult = api.getCashOutInfo().await()
        // Null result, failed call or missing body all yield null; otherwise each absent field
        // becomes an empty string.
        return if (apiResult != null && apiResult.isSuccessful() && apiResult.getBody() != null) {
            CashOutBean(
                apiResult.getBody()?.getFirst_title() ?: "",
                apiResult.getBody()?.getSecond_title() ?: "",
                apiResult.getBody()?.getRoute() ?: "",
                apiResult.getBody()?.getDiamond() ?: "",
                apiResult.getBody()?.getButton_content() ?: ""
            )
        } else null
    }
}
