/*
 * Passes each request and response through the registered decorators in order, then reports a copy
 * of its details to the registered CallListener inspectors on a background thread pool. onRequest
 * also records the non-blank headers of the decorated request into a shared map that
 * getRequestHeaders returns, with newer values replacing older ones under the same name.
 * onResponse reports only responses whose content-type contains application/json. onFailure
 * notifies inspectors straight away on the calling thread. Both lists are copy-on-write, so
 * listeners can be added or removed while calls are in flight without disturbing iteration.
 */
package network.inspector

import app.net.call.CallListener
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import com.obrovan.base.util.utils.JsonUtil
import net.NetworkInterceptor
import network2.NetworkRequest2
import network2.NetworkResponse
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class InspectorInterceptor : NetworkInspector() {

    private val tag = InspectorInterceptor::class.java.simpleName

    /**
     * A cached pool creates threads on demand, so reporting does not block the network call. Tasks
     * may run in parallel, so an onStart report is not guaranteed to arrive before its onResponse.
     */
    private val executor = Executors.newCachedThreadPool()

    private val decorators = CopyOnWriteArrayList<NetworkInterceptor>()
    private val inspectors = CopyOnWriteArrayList<CallListener>()

    /**
     * Shared by all requests; keeps the last value seen for each header name.
     */
    private val requestHeaders = ConcurrentHashMap<String, String>()

    fun addDecorator(decorator: NetworkInterceptor) {
        decorators.add(decorator)
    }

    fun addInspector(inspector: CallListener) {
        inspectors.add(inspector)
    }

    fun removeInspector(inspector: CallListener) {
        inspectors.remove(inspector)
    }

    fun getRequestHeaders(): MutableMap<String, String> {
        return requestHeaders
    }

    @Throws(IOException::class)
    override fun onRequest(request: Request): Request {
        // 1. 装饰 Request
        var newRequest = request
        // Each decorator receives the previous one's output; with no decorators the request passes
        // through unchanged.
        decorators.forEach { decorator ->
            newRequest = decorator.interceptRequest(newRequest)
        }

        val noncestr = getNoncestr(newRequest)

        val cleanUrl = cleanUrl(newRequest.url)

        // The task captures newRequest after decoration is finished, so inspectors see the final
        // request.
        executor.execute {
            notifyInspectors(noncestr, cleanUrl, newRequest)
        }

        // 更新最后的请求信息
        newRequest.headers.names().forEach { key ->
            newRequest.headers[key]?.let {
                if (!it.isNullOrBlank()) requestHeaders[key] = it
            }
        }

        return newRequest
    }

    @Throws(IOException::class)
    override fun onResponse(request: Request, response: Response): Response {
        // 2. 处理 Response
        var newResponse = response
        decorators.forEach { decorator ->
            newResponse = decorator.interceptResponse(newResponse)
        }

        // The content type is read from the original response, not from the decorated one.
        val contentType = response.header("content-type")

        if (contentType?.contains("application/json") == true) {

            // peekBody copies the body without consuming it, so the caller can still read the
            // returned response; the Int.MAX_VALUE limit buffers the whole body in memory.
            val resultBody = response.peekBody(Int.MAX_VALUE.toLong()).string()

            // The body is read on the calling thread; parsing and reporting happen on the pool.
            executor.execute { dispatchResponse(request, response, resultBody, newResponse) }
        }
        return newResponse
    }

    /**
     * Unlike onStart and onResponse reports, this runs on the caller's thread.
     */
    override fun onFailure(request: Request, t: Throwable) {
        inspectors.forEach { inspector ->
            inspector.onFailure(
                request = NetworkRequest2(
                    getNoncestr(request),
                    cleanUrl(request.url),
                    request.method,
                    request.headers.toMultimap() as Map<String, List<String>>
                ),
                error = t
            )
        }
    }

    private fun cleanUrl(url: HttpUrl): HttpUrl {
        return url.newBuilder().build()
    }

    private fun dispatchResponse(request: Request, response: Response, resultBody: String, newResponse: Response) {

        // The full body is logged only when the config is debuggable.
        if (NetworkManager.config.debuggable) {
            NetworkLoggerHolder.logger.v(tag, "dispatchResponse :: url = ${request.url.encodedPath} : content-type = ${response.header("content-type")}, code = ${response.code}, body = $resultBody")
        }

        // A body starting with "{" that parses gives statusCode from "code" (default 0), error and
        // data. A parse failure is only logged and reaches no inspector. Any other body, e.g. a
        // JSON array, is reported with statusCode 0 and null error and data.
        if (resultBody.trim().startsWith("{")) {
            val resultJson = JsonUtil.toJsonObject(resultBody)

            // A null result from toJsonObject is treated as an unparseable body.
            if (resultJson != null) {
                inspectors.forEach { inspector ->
                    inspector.onResponse(
                        NetworkRequest2(
                            getNoncestr(request),
                            cleanUrl(request.url),
                            request.method,
                            request.headers.toMultimap() as Map<String, List<String>>
                        ),
                        NetworkResponse(
                            getNoncestr(request),
                            cleanUrl(request.url),
                            newResponse.code,
                            newResponse.message,
                            statusCode = resultJson.optInt("code", 0),
                            headers = newResponse.headers.toMultimap() as Map<String, List<String>>,
                            error = resultJson.optString("error"),
                            data = resultJson.optJSONObject("data")
                        )
                    )
                }
            } else {
                if (NetworkManager.config.enabled) {
                    NetworkLoggerHolder.logger.e(tag, "dispatchResponse :: detach irregular response body from ${request.url}")
                }
            }
        } else {
            inspectors.forEach { inspector ->
                inspector.onResponse(
                    NetworkRequest2(
                        getNoncestr(request),
                        cleanUrl(request.url),
                        request.method,
                        request.headers.toMultimap() as Map<String, List<String>>
                    ),
                    NetworkResponse(
                        getNoncestr(request),
                        cleanUrl(request.url),
                        newResponse.code,
                        newResponse.message,
                        statusCode = 0,
                        headers = newResponse.headers.toMultimap() as Map<String, List<String>>,
                        error = null,
                        data = null
                    )
                )
            }
        }
    }

    private fun notifyInspectors(noncestr: String, cleanUrl: HttpUrl, newRequest: Request) {
        inspectors.forEach { inspector ->
            inspector.onStart(NetworkRequest2(
                noncestr,
                cleanUrl,
                newRequest.method ?: "",
                newRequest.headers.toMultimap() as Map<String, List<String>>
            ))
        }
    }

    /**
     * When the Noncestr header is missing this returns an empty string, and every report carries
     * that value as its first field.
     */
    private fun getNoncestr(newRequest: Request): String {
        return newRequest.header("Noncestr") ?: ""
    }
}
