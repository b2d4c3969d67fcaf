/*
 * Adds two enqueue variants to Retrofit calls that take their callbacks from a builder block. When
 * handleError is true, each variant passes failures to ApiErrorHandler with the application
 * context before the caller's callback runs. enqueue works on raw responses, so a non-successful
 * response reaches both the shared handler and onResponse. enqueueResponseBase goes through
 * ResponseBaseCallback, which splits outcomes into data, ApiResult errors and throwables.
 */
package app.network5

import app.callback2.ResultCallbacks
import app.core2.ActivityUtils
import com.obrovan.core.common.api.ApiResult
import com.obrovan.core.common.api.ResponseBaseBean
import retrofit2.Call as b_2
import retrofit2.Callback as d_2
import retrofit2.Response as v_2

/**
 * Callbacks left unset in the block are skipped through ?.invoke. Passing handleError false leaves
 * all feedback to the caller.
 */
fun <T> b_2<T>.enqueue(handleError: Boolean = true, callback: ResultCallbacks<T>.() -> Unit) {
    val callbacks = ResultCallbacks<T>().apply(callback)
    enqueue(object : d_2<T> {
        override fun onResponse(call: b_2<T>, response: v_2<T>) {
            // The shared handling runs before the caller's onResponse, so its toast or route comes
            // first. onResponse still fires when the response is not successful.
            if (handleError && !response.isSuccessful)
                ApiErrorHandler.parseAndHandleError(ActivityUtils.getAppContext(), response)
            callbacks.onResponse?.invoke(call, response)
        }

        override fun onFailure(call: b_2<T>, t: Throwable) {
            if (handleError)
                ApiErrorHandler.handleException(ActivityUtils.getAppContext(), t)
            callbacks.onError?.invoke(call, t)
        }
    })
}

fun <T : Any> b_2<ResponseBaseBean<T>>.enqueueResponseBase(
    handleError: Boolean = true,
    callback: CallbackBuilder<T>.() -> Unit
) {
    val callbacks = CallbackBuilder<T>().apply(callback)
    enqueue(object : ResponseBaseCallback<T>() {
        override fun onSuccess(call: b_2<ResponseBaseBean<T>>, data: T?) {
            callbacks.responseCallback?.invoke(call, data)
        }

        override fun onApiError(call: b_2<ResponseBaseBean<T>>, result: ApiResult?) {
            if (handleError)
                ApiErrorHandler.handleApiError(ActivityUtils.getAppContext(), result)
            callbacks.errorCallback?.invoke(call, result)
        }

        override fun onThrowable(call: b_2<ResponseBaseBean<T>>, t: Throwable) {
            // The stack trace is printed even when handleError is false.
            t.printStackTrace()
            if (handleError)
                ApiErrorHandler.handleException(ActivityUtils.getAppContext(), t)
            callbacks.failureCallback?.invoke(call, t)
        }
    })
}
