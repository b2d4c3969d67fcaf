/*
 * Retrofit declarations for product lists, withdraw and gold bean pages, sending a promote invite
 * and exchanging gold, each returning an ApiCall.
 */
package repo2

import network.ApiCall
import com.pelvinix.jalralio.products.repo.bean.ExchangeGoldRequest
import com.pelvinix.jalralio.products.repo.bean.GoldBeanResponse
import com.pelvinix.jalralio.products.repo.bean.ProductsResponse
import com.pelvinix.jalralio.products.repo.bean.WithDrawResponse
import com.pelvinix.jalralio.products.repo.bean.WithdrawAgentResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves out the scene query parameter when scene is null.
 */
interface ProductApi {
    // 获取商品列表
    @GET("product/v1/product_list")
    fun getProductList(
        @Query("scene") scene: String?,
        @Query("category") category: String
    ): ApiCall<ProductsResponse>

    // 获取提现信息
    @GET("asset/v1/withdraw_info")
    fun getWithdrawInfo(): ApiCall<WithDrawResponse>

    // 金豆页
    @GET("asset/v1/gold_bean_page")
    fun getGoldBeanPage(): ApiCall<GoldBeanResponse>

    @FormUrlEncoded
    @POST("task/v1/send_auto_approve_promote_invite")
    fun sendAutoApprovePromoteInvite(
        @Field("target_id") targetId: String
    ): ApiCall<Any>

    /**
     * The converter configured on the Retrofit instance turns the request object into the body,
     * and the response body is typed as Any.
     */
    @POST("asset/v1/exchange_gold")
    fun exchangeGold(
        @Body exchangeGoldRequest: ExchangeGoldRequest
    ): ApiCall<Any>

    // 红娘提现页
    @GET("task/v1/matchmaker_withdraw_page")
    fun getMatchmakerWithdrawPage(): ApiCall<WithdrawAgentResponse>

}
