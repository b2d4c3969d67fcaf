package network

import app.core2.ActivityUtils
import app.network5.ApiErrorHandler
import app.network5.ResponseBaseCallback
import com.obrovan.core.common.api.ApiResult
import com.obrovan.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * The handlers a [request] caller sets; any left null is skipped.
 */
class RequestCallbacks<T> {
    /** Code 0: the data, which may be null. */
    var onResponse: ((Call<ResponseBaseBean<T>>, T?) -> Unit)? = null

    /** Any other code, or an HTTP error: the parsed error. */
    var onError: ((Call<ResponseBaseBean<T>>, ApiResult?) -> Unit)? = null

    /** No response at all (no network, timeout, cancellation). */
    var onFailure: ((Call<ResponseBaseBean<T>>, Throwable?) -> Unit)? = null
}

/**
 * Enqueues the call. Errors and failures get the shared handling (toast or route) first, then the
 * caller's handler.
 */
fun <T : Any> Call<ResponseBaseBean<T>>.request(callback: RequestCallbacks<T>.() -> Unit) {
    val callbacks = RequestCallbacks<T>().apply(callback)
    enqueue(object : ResponseBaseCallback<T>() {
        override fun onSuccess(call: Call<ResponseBaseBean<T>>, data: T?) {
            callbacks.onResponse?.invoke(call, data)
        }

        override fun onApiError(call: Call<ResponseBaseBean<T>>, result: ApiResult?) {
            ApiErrorHandler.handleApiError(ActivityUtils.getAppContext(), result)
            callbacks.onError?.invoke(call, result)
        }

        override fun onThrowable(call: Call<ResponseBaseBean<T>>, t: Throwable) {
            ApiErrorHandler.handleException(ActivityUtils.getAppContext(), t)
            callbacks.onFailure?.invoke(call, t)
        }
    })
}
