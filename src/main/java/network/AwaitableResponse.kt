/*
 * Hands a callback result to a suspended coroutine: onResponse or onFailure completes one
 * CompletableDeferred, and awaitResponse suspends until that happens. Failures yield null, and
 * later completions are ignored.
 */
package network

import kotlinx.coroutines.CompletableDeferred
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

class AwaitableResponse<T> {
    private val deferred = CompletableDeferred<ApiResponse<T>?>()
    private val forceRefresh = AtomicBoolean(false)
    private val autoConsume = AtomicBoolean(true)
    var url: String? = ""

    suspend fun awaitResponse(
        forceRefresh: Boolean = false,
        autoConsume: Boolean = true,
        url: String? = "",
    ): ApiResponse<T>? {
        this.forceRefresh.set(forceRefresh)
        this.autoConsume.set(autoConsume)
        this.url = url
        return deferred.await()
    }

    fun onResponse(response: ApiResponse<T>) {
        // 1. 首先完成 deferred，传递原始响应
        deferred.complete(response)

        // 2. 然后根据 autoConsume 决定是否标记
        if (autoConsume.get() && !response.isSuccess) {
            response.markConsumed()
        }
    }

    /**
     * Returns false if the deferred was already completed, and the first result stays in place.
     */
    fun onFailure(throwable: Throwable, url: URL): Boolean {
        return deferred.complete(null)
    }
}
