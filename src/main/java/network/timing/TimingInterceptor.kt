/*
 * Wraps each OkHttp call and measures its wall-clock duration, from just before proceeding until
 * the chain returns or throws.
 */
package network.timing

import app.image.LogHolder
import okhttp3.Interceptor
import okhttp3.Response

/***
 *
 * 网络请求时长
 *
 **/
class TimingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestStartTime = System.currentTimeMillis()
        val url = request.url.toString()
        try {
            val response = chain.proceed(request)
            // Failures inside the timing block are printed and never propagated, so the response
            // is still returned.
            kotlin.runCatching {
                val duration = System.currentTimeMillis() - requestStartTime
                LogHolder.logger
            }.onFailure { it.printStackTrace() }
            return response
        } catch (e: Exception) {
            kotlin.runCatching {
                val duration = System.currentTimeMillis() - requestStartTime
                LogHolder.logger
            }.onFailure { it.printStackTrace() }
            // The original exception is rethrown, so callers see the failure unchanged.
            throw e
        }
    }
}
