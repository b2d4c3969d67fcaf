/*
 * Implements BannerRepo by requesting one operation position over the network and turning each
 * returned item into a BannerBean, returning an empty list whenever there is nothing usable.
 */
package app.banner2

import app.operation.OperationApi
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.data.operation.bean.BannerBean

class BannerRepoImpl : BannerRepo {
    override suspend fun getBanners(position: Int): List<BannerBean> {
        val apiService = ApiService.createService(OperationApi::class.java)
        val result = apiService.fetchOperationPosition(position).await()
        // A null result, or a response that is not successful, returns an empty list instead of
        // throwing.
        if (result?.isSuccessful() == true) {
            return result.body()?.run {
                list?.map {
                    // Null fields become empty strings, so a null field never reaches BannerBean,
                    // and a missing body or list falls through to emptyList.
                    BannerBean(
                        it.imgUrl.orEmpty(),
                        it.h5Url.orEmpty(),
                        it.h5.orEmpty(),
                        it.schemaUrl.orEmpty(),
                        it.markTag.orEmpty(),
                        it.text.orEmpty()
                    )
                }
            } ?: emptyList()
        } else {
            return emptyList()
        }
    }
}
