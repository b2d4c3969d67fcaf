/*
 * Retrofit endpoint that fetches one page of members who liked a moment, paged by the last like id
 * returned before.
 */
package app.moment.like

import network.ApiCall
import com.jalralio.feature.moment.like.bean.PostLikeListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PostLikeListApi {
    @GET("moment/v1/like_member_list")
    fun fetchPostLikeList(@Query("moment_id") momentId: String, @Query("last_like_id") lastLikeId: Int): ApiCall<PostLikeListResponse>
}
