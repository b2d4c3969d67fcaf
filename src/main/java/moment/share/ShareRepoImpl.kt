/*
 * Reports a share by building the Retrofit service on each call and sending one request.
 */
package moment.share

import com.obrovan.base.network.legacy.ApiService
import com.jalralio.feature.moment.share.bean.PostShareRequest

/**
 * [ShareRepo] 的默认实现。
 */
class ShareRepoImpl : ShareRepo {
    override suspend fun doShare(momentId: String, type: Int): Boolean {
        val service = ApiService.createService(ShareApi::class.java)
        val response = service
            .share(PostShareRequest(momentId, type))
            .execute()
        // A null response and an unsuccessful response both yield false.
        return response?.isSuccessful() == true
    }
}
