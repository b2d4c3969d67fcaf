/*
 * Collects up to three optional callbacks for enqueueResponseBase. The properties can only be set
 * through the functions below, and a later call for the same slot replaces the earlier one.
 */
package app.network5

import com.obrovan.core.common.api.ApiResult
import com.obrovan.core.common.api.ResponseBaseBean
import retrofit2.Call as b_2

class CallbackBuilder<T : Any> {
    var responseCallback: ((b_2<ResponseBaseBean<T>>, T?) -> Unit)? = null
        private set
    var failureCallback: ((b_2<ResponseBaseBean<T>>, Throwable) -> Unit)? = null
        private set
    var errorCallback: ((b_2<ResponseBaseBean<T>>, ApiResult?) -> Unit)? = null
        private set

    fun onError(onError: (b_2<ResponseBaseBean<T>>, ApiResult?) -> Unit) {
        errorCallback = onError
    }

    fun onFailure(onFailure: (b_2<ResponseBaseBean<T>>, Throwable) -> Unit) {
        failureCallback = onFailure
    }

    fun onResponse(response: (b_2<ResponseBaseBean<T>>, T?) -> Unit) {
        responseCallback = response
    }

    /** The forms that take only the data, or only the error. */
    fun onResponse(response: (T?) -> Unit) {
        // The data-only form is stored as a two-argument lambda that ignores the call. Both forms
        // therefore fill the same slot, and the last one set wins.
        responseCallback = { _, data -> response(data) }
    }

    fun onError(onError: (ApiResult?) -> Unit) {
        errorCallback = { _, result -> onError(result) }
    }
}
