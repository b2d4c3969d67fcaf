/*
 * Retrofit endpoint that fetches one page of consume records as a list.
 */
package repo2

import network.ApiCall
import com.pelvinix.jalralio.products.repo.bean.ConsumeRecordResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * consumeType fills the last path segment, and pageSize is 20 when the caller omits it.
 */
interface ConsumeRecordApi {
    // 消费记录
    @GET("asset/v1/{consume_type}")
    fun getConsumeRecord(
        @Path("consume_type") consumeType: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 20,
        @Query("detail_id") detailId: Int
    ): ApiCall<List<ConsumeRecordResponse>>
}
