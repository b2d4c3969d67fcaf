/*
 * Holds optional Retrofit handlers for a failed call and for a received response; only
 * onResponse(...) may set the response handler.
 */
package app.callback2

import retrofit2.Call as b_2
import retrofit2.Response as v_2

class ResultCallbacks<T> {
    var onError : ((b_2<T>, Throwable) -> Unit)? = null
    var onResponse : ((b_2<T>, v_2<T>) -> Unit)? = null
        private set

    fun onResponse(response: (b_2<T>, v_2<T>) -> Unit) {
        onResponse = response
    }

}
