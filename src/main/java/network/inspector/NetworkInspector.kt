/*
 * Declares the three hooks an HTTP interceptor implements: rewrite an outgoing request, rewrite an
 * incoming response, and observe a failure.
 */
package network.inspector

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

abstract class NetworkInspector {
    /**
     * 请求的拦截
     */
    @Throws(IOException::class)
    abstract fun onRequest(request: Request): Request

    /**
     * 响应的拦截
     */
    @Throws(IOException::class)
    abstract fun onResponse(request: Request, response: Response): Response

    /**
     * 失败的拦截
     */
    abstract fun onFailure(request: Request, t: Throwable)
}
