/*
 * Declares the Retrofit payment endpoints: a form-encoded POST that creates a contract order, a
 * GET that looks up a payment by out_trade_no, and a GET that sends a log entry. Each call returns
 * an AwaitableResponse, which PayRepository awaits inside a coroutine.
 */
package zalvelia.repo

import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import com.obrovan.core.tallalin.zalvelia.bean.ZalveLiaResult
import network.AwaitableResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 充值模块服务端接口合集
 */
interface PayApi {
    /**
     * 合约支付
     */
    @POST("/base/pays/v1/contract")
    @FormUrlEncoded
    fun contractPay(@Field("pay_method") pay_method: String?,
                    @Field("trade_type") trade_type: String?,
                    @Field("product_id") product_id: String?,
                    @Field("pay_price") pay_price: String?,
                    @Field("scene") scene: String?,
                    @Field("extra") extra: String?,
    ): AwaitableResponse<CommonOrderInfo>


    /**
     * 支付结果搜索
     */
    @GET("/base/pays/v1/search")
    fun searchPay(@Query("out_trade_no") out_trade_no: String): AwaitableResponse<ZalveLiaResult>


    /**
     * The whole log payload travels as query parameters of a GET, and the response body type is
     * Void.
     */
    @GET("/base/pays/v1/log")
    fun uploadLog(
        @Query("pay_method") payMethod: String,
        @Query("trade_msg") tradeMsg: String,
        @Query("category") category: String,
        @Query("extra") extra: String): AwaitableResponse<Void>


}
