/*
 * Retrofit endpoint definitions for payment logging, Google Play purchase consumption and result
 * reporting, and order contract creation; each call returns an AwaitableResponse wrapping the
 * parsed body, or Void where there is none.
 */
package tallalin.googlepay.repository

import network.AwaitableResponse
import com.obrovan.core.tallalin.common.bean.CommonOrderInfo
import com.obrovan.core.tallalin.googlepay.bean.GoogleBillingPayResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApiService {

    /**
     * All four values are non-null and travel as URL query parameters.
     */
    @GET("/base/pays/v1/log")
    fun addPayLog(
        @Query("pay_method") payMethod: String,
        @Query("trade_msg") tradeMsg: String,
        @Query("category") category: String,
        @Query("extra") extra: String
    ): AwaitableResponse<Void?>

    /**
     * Form-encoded POST; Retrofit omits a field whose value is null, so google_pay_id may be
     * absent from the body.
     */
    @FormUrlEncoded
    @POST("/base/pays/v1/google_pay_consume")
    fun consumeGooglePay(@Field("google_pay_id") thirdPaymentId: String?): AwaitableResponse<Void?>

    @FormUrlEncoded
    @POST("/base/pays/v1/google_pay_result")
    fun postGooglePayResult(
        @Field("out_trade_no") outTradeNo: String?,
        @Field("data") data: String?,
        @Field("retry") retry: Int?,
        @Field("desc") desc: String?,
        @Field("result_code") resultCode: Int?
    ): AwaitableResponse<GoogleBillingPayResult?>

    /**
     * priceAmountMicros is the price in millionths of one currency unit, for example 1990000 for
     * 1.99.
     */
    @FormUrlEncoded
    @POST("/base/pays/v1/contract")
    fun createContract(
        @Field("pay_method") payMethod: String?,
        @Field("product_id") productId: String?,
        @Field("pay_price") payPrice: String?,
        @Field("price_amount_micros") priceAmountMicros: Long?,
        @Field("price_currency_code") priceCurrencyCode: String?,
        @Field("scene") scene: String?,
        @Field("extra") extra: String?
    ): AwaitableResponse<CommonOrderInfo?>
}
