/*
 * Hands each request to a NetworkInspector before and after the rest of the chain. onRequest may
 * return a replaced request, which is the one sent and reported. onResponse or onFailure then
 * receives the outcome. Timing lines are logged only while NetworkManager.config.enabled is set,
 * measuring in turn the inspector's request handling, the downstream chain and the response
 * dispatch.
 */
package app.network3

import android.os.SystemClock
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import network.inspector.NetworkInspector
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DispatchLoggingInterceptor(private val dispatcher: NetworkInspector) : Interceptor {
    private val TAG = DispatchLoggingInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val startProcessRequest = SystemClock.elapsedRealtime()
        val request = chain.request()
        // Everything downstream, including the later inspector callbacks, sees modRequest, not the
        // caller's original request.
        val modRequest = dispatcher.onRequest(request)
        if (NetworkManager.config.enabled) {
            NetworkLoggerHolder.logger.verbose(
                TAG,
                "intercept :: inspect : dispatch request : url = ${modRequest.url.encodedPath}, uid = ${modRequest.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - startProcessRequest}"
            )
        }
        val response: Response
        // Zero only until the try block succeeds; the response log is reached only after it is
        // set, because a failure rethrows.
        var startDispatchResponse: Long = 0

        try {
            // Shadows the outer start time, so this cost covers only chain.proceed and the
            // interceptors after this one.
            val startProcessRequest = SystemClock.elapsedRealtime()
            response = chain.proceed(modRequest)
            if (NetworkManager.config.enabled) {
                NetworkLoggerHolder.logger.verbose(
                    TAG,
                    "intercept :: inspect : all interceptor : url = ${modRequest.url.encodedPath}, uid = ${modRequest.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - startProcessRequest}"
                )
            }
            startDispatchResponse = SystemClock.elapsedRealtime()
        } catch (t: IOException) {
            // Only IOException is reported to the inspector, and it is rethrown so the caller
            // still sees the failure; other exceptions pass through without onFailure.
            dispatcher.onFailure(modRequest, t)
            throw t
        }
        // 分发响应时的异常不影响请求结果
        try {
            dispatcher.onResponse(modRequest, response)
        } catch (e: Exception) {
        }

        try {
            if (NetworkManager.config.enabled) {
                NetworkLoggerHolder.logger.verbose(
                    TAG,
                    "intercept :: inspect : dispatch response : url = ${modRequest.url.encodedPath}, uid = ${modRequest.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - startDispatchResponse}"
                )
            }
        } catch (t: IOException) {
            dispatcher.onFailure(modRequest, t)
            throw t
        }
        return response
    }
}
