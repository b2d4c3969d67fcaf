package app.net.call

import network2.NetworkRequest2
import network2.NetworkResponse

/**
 * Told of each call that InspectorInterceptor sees: its start, its JSON response or its failure.
 * Every method does nothing unless overridden.
 */
interface CallListener {
    fun onStart(request: NetworkRequest2?) {
    }

    fun onResponse(request: NetworkRequest2, response: NetworkResponse) {
    }

    fun onFailure(request: NetworkRequest2, error: Throwable) {
    }
}
