/*
 * Lets implementations swap an OkHttp Request or Response for another; only request interception
 * declares IOException.
 */
package net

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/**
 * 网络层拦截器
 */
interface NetworkInterceptor {

    @Throws(IOException::class)
    fun interceptRequest(request: Request): Request

    fun interceptResponse(response: Response): Response
}
