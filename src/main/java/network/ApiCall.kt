package network

import app.core2.ToastUtils
import app.network.NetworkManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obrovan.base.util.utils.JsonUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * The return type of the app's Retrofit services (made by app.adapter.ApiCallAdapterFactory). The
 * body is the backend's envelope {"code":0,"error":"","data":…}; data is parsed as T.
 *
 * await and execute give null when the request fails before any HTTP response (no network,
 * timeout, cancellation). With showErrorToast, a response that is not a success shows its error
 * text as a toast. Every response and every failure is also handed to NetworkManager's listeners. The clients keep no HTTP cache, so every call reaches the server whatever
 * forceRefresh says.
 */
class ApiCall<T>(private val call: Call<ResponseBody>, private val dataType: Type) {

    suspend fun await(forceRefresh: Boolean = false, showErrorToast: Boolean = true): ApiResponse<T>? {
        val target = freshCall()
        val response = suspendCancellableCoroutine<Response<ResponseBody>?> { cont ->
            cont.invokeOnCancellation { target.cancel() }
            target.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    cont.resume(response)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    dispatchFailure(call, t)
                    cont.resume(null)
                }
            })
        } ?: return null
        return toApiResponse(response, showErrorToast)
    }

    /** await under the names some callers use. */
    suspend fun awaitResult(showErrorToast: Boolean = true): ApiResponse<T>? = await(showErrorToast = showErrorToast)

    suspend fun request(showErrorToast: Boolean = true): ApiResponse<T>? = await(showErrorToast = showErrorToast)

    fun execute(forceRefresh: Boolean = false, showErrorToast: Boolean = true): ApiResponse<T>? {
        val target = freshCall()
        val response = try {
            target.execute()
        } catch (e: Exception) {
            dispatchFailure(target, e)
            return null
        }
        return toApiResponse(response, showErrorToast)
    }

    /** A call runs once; awaiting the same ApiCall again sends the request again. */
    private fun freshCall(): Call<ResponseBody> = if (call.isExecuted) call.clone() else call

    private fun toApiResponse(response: Response<ResponseBody>, showErrorToast: Boolean): ApiResponse<T> {
        val body = if (response.isSuccessful) response.body() else response.errorBody()
        val rawBody = body?.use { it.string() } ?: ""
        val envelope = parseEnvelope(rawBody)
        val code = envelope?.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        val error = envelope?.get("error")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val data: T? = envelope?.get("data")?.takeIf { !it.isJsonNull }
            ?.let { JsonUtil.fromJson<T>(it.toString(), dataType) }
        val apiResponse = ApiResponse(
            httpCode = response.code(),
            code = code,
            error = error,
            data = data,
            rawBody = rawBody,
            rawResponse = response,
        )
        if (showErrorToast && !apiResponse.isSuccess) {
            ToastUtils.showToastText(error)
        }
        NetworkManager.dispatchResponse(apiResponse)
        return apiResponse
    }

    private fun dispatchFailure(call: Call<ResponseBody>, t: Throwable) {
        NetworkManager.dispatchError(t, t.message ?: "", call.request().url.toUrl(), call.isCanceled)
    }

    private fun parseEnvelope(rawBody: String): JsonObject? = try {
        JsonParser.parseString(rawBody).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }
}
