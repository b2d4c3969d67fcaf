/*
 * Retrofit endpoint that fetches one page of recommended playground posts of a given type as an
 * ApiCall.
 */
package moment.shorts

import network.ApiCall
import com.jalralio.feature.moment.common.bean.Post
import retrofit2.http.GET
import retrofit2.http.Query

interface MomentApi {
    @GET("moment/v1/playground_recom")
    fun getPlaygroundRecommend(
        @Query("page") page: Int,
        @Query("type") type: String
    ): ApiCall<List<Post>>
}
