/*
 * Retrofit endpoint for the chat follow list, paged by an updated_at cursor sent as a query
 * parameter.
 */
package message.follow2

import network.ApiCall
import com.jalralio.feature.message.follow.bean.MessageFollowResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MessageFollowApi {

    @GET("relation/v1/chat_follow_list")
    fun fetchFollowList(@Query("updated_at") updatedAt: Long): ApiCall<MessageFollowResponse>
}
