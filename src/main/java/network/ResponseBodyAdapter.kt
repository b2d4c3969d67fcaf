/*
 * Sends each adapted call at once and turns its raw body into an ApiResponse, delivered through
 * the returned AwaitableResponse. Transport errors and body-read errors complete it with null. Any
 * HTTP response that arrives, success or error, is parsed with the wrapper type from
 * ResponseAdapterFactory.
 */
package network

import com.obrovan.base.mltechnet.MlResponseBaseBean
import com.obrovan.base.util.utils.JsonUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type

internal class ResponseBodyAdapter<T>(
    private val responseType: Type,
) : CallAdapter<ResponseBody, AwaitableResponse<T>> {
    /**
     * Asking for ResponseBody leaves JSON parsing to this adapter rather than to Retrofit's
     * converter.
     */
    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<ResponseBody>): AwaitableResponse<T> {
        val awaitableResponse = AwaitableResponse<T>()
        // enqueue starts the request when the service method is called, not when awaitResponse
        // runs.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = if (response.isSuccessful) {
                    response.body()
                } else {
                    response.errorBody()
                }
                val rawBody = try {
                    body?.string() ?: ""
                } catch (e: Exception) {
                    awaitableResponse.onFailure(e, call.request().url.toUrl())
                    return
                }
                // Error bodies go through the same parse. If it yields null, code becomes 0 and
                // error becomes empty, so a 2xx reply counts as isSuccess with null data.
                val wrapperBean = JsonUtil.fromJson<MlResponseBaseBean<T>>(
                    rawBody,
                    responseType
                )
                // create an instance of api response entity.
                val apiResponse = ApiResponse<T>(
                    httpCode = response.code(),
                    code = wrapperBean?.code ?: 0,
                    error = wrapperBean?.error ?: "",
                    data = wrapperBean?.data,
                    rawBody = rawBody,
                    rawResponse = response
                )
                // oops, response is ready.
                awaitableResponse.onResponse(apiResponse)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                awaitableResponse.onFailure(t, call.request().url.toUrl())
            }
        })

        return awaitableResponse
    }
}
